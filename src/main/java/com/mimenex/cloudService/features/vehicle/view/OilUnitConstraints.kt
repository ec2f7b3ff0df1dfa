/*
 * Places a composable just before the referenced oilUnit, with its end getXfdp(6) short of that
 * element's start. Both top and bottom are tied to the parent, which centers it vertically.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

private class OilUnitConstraints(
    private val oilUnit: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(oilUnit.start, margin = getXfdp(6))
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }

}
