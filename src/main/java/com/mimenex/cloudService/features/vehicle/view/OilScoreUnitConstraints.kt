/*
 * Places a composable just before the referenced oilScoreUnit, with its end getXfdp(6) short of
 * that element's start. Linking top and bottom to the parent centers it vertically.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

private class OilScoreUnitConstraints(
    private val oilScoreUnit: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(oilScoreUnit.start, margin = getXfdp(6))
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }

}
