/*
 * Stacks a composable getXfdp(11) beneath the referenced oilCostCard. Start and end are tied to
 * the parent's edges with zero margin, which centers it horizontally.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

private class OilCostCardConstraints(
    private val oilCostCard: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(oilCostCard.bottom, margin = getXfdp(11))
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }

}
