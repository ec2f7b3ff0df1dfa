/*
 * Places a mini program card's content box directly under couponTitle with no gap, spanning the
 * parent's width less 16.xfdp each side at a fixed 70.xfdp height.
 */
package com.mimenex.home.view.scanner.submitted

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

private class MiniProgramCardContentConstraints(private val couponTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintsScope: ConstrainScope) {
        constraintsScope.width = Dimension.fillToConstraints
        constraintsScope.height = Dimension.value(70.xfdp)
        constraintsScope.top.linkTo(couponTitle.bottom)
        constraintsScope.start.linkTo(constraintsScope.parent.start, margin = 16.xfdp)
        constraintsScope.end.linkTo(constraintsScope.parent.end, margin = 16.xfdp)
        // Unlike the media card's 12.xfdp, this bottom link has no margin, so the box sits flush
        // with the parent.
        constraintsScope.bottom.linkTo(constraintsScope.parent.bottom)
    }
}
