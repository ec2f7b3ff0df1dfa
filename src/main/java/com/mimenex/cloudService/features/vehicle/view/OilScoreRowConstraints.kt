/*
 * Places a composable getXfdp(7) beneath the referenced oilScoreRow and centers it horizontally
 * between the parent's start and end.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.getXfdp

private class OilScoreRowConstraints(
    private val oilScoreRow: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(oilScoreRow.bottom, margin = getXfdp(7))
        // The same getXfdp(20) inset on both sides keeps the centering symmetric while holding the
        // element off each parent edge.
        constrainAs.start.linkTo(constrainAs.parent.start, margin = getXfdp(20))
        constrainAs.end.linkTo(constrainAs.parent.end, margin = getXfdp(20))
    }

}
