/*
 * Places a composable between the title and right references, with a 10.xfdp gap from each,
 * centred vertically in the parent.
 */
package com.mimenex.base.widget.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

/***
 * 定义一个约束构造器
 */

private class FormsSelectableSectionTitleConstraints(private val title: ConstrainedLayoutReference, private val right: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // The width is the gap between title's end and right's start, so if right grows wider,
            // this composable gets narrower.
            width = Dimension.fillToConstraints
            start.linkTo(title.end, 10.xfdp)
            end.linkTo(right.start, 10.xfdp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
