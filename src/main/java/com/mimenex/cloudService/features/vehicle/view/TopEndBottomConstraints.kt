/*
 * Holds a composable against the parent's end edge, inset by getXfdp(7). Top and bottom are both
 * linked to the parent, so it is vertically centered.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.getXfdp

private object TopEndBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = getXfdp(7))
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
