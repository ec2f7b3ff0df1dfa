/*
 * Places a composable 10.xfdp after the value reference, with its end linked to the parent's end,
 * centred vertically.
 */
package com.mimenex.base.widget.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/***
 * 定义一个约束构造器
 */

private class FormsSelectableSectionValueConstraints(private val value: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Its width is left at the default, so it is centred in the space between value and
            // the parent's end.
            start.linkTo(value.end, 10.xfdp)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
