/*
 * Places a composable after the title reference and before the parent's end, with a 10.xfdp gap on
 * each side, centred vertically.
 */
package com.mimenex.base.widget.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

/***
 * 定义一个约束构造器
 */

private class FormsArgumentSectionTitleConstraints(private val title: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // The width becomes whatever space is left between the two links rather than the
            // content's own width.
            width = Dimension.fillToConstraints
            start.linkTo(title.end, 10.xfdp)
            end.linkTo(parent.end, 10.xfdp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
