/*
 * Places a media card's content box 5.xfdp below the given title reference, between the parent's
 * start and end with 16.xfdp insets, at a fixed 150.xfdp height.
 */
package com.mimenex.home.view.scanner.submitted

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

private class MediaCardContentConstraints(private val title: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraintsScope: ConstrainScope) {
        // fillToConstraints sizes the width to the span between the start and end links, less both
        // margins.
        constraintsScope.width = Dimension.fillToConstraints
        constraintsScope.height = Dimension.value(150.xfdp)
        constraintsScope.top.linkTo(title.bottom, margin = 5.xfdp)
        constraintsScope.start.linkTo(constraintsScope.parent.start, margin = 16.xfdp)
        constraintsScope.end.linkTo(constraintsScope.parent.end, margin = 16.xfdp)
        constraintsScope.bottom.linkTo(constraintsScope.parent.bottom, margin = 12.xfdp)
    }
}
