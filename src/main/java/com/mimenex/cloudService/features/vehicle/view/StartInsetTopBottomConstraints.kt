/*
 * Pins a composable to the parent's start edge, inset by getXfdp(10). Both top and bottom are
 * linked to the parent, which centers it vertically.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.getXfdp

private object StartInsetTopBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = getXfdp(10))
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
