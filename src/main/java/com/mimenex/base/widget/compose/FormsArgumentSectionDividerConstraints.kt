/*
 * Anchors a composable to the parent's start, end and bottom; its width is left at the default, so
 * it sits centred horizontally at the bottom.
 */
package com.mimenex.base.widget.compose

import androidx.constraintlayout.compose.ConstrainScope

/***
 * 定义一个约束构造器
 */

private object FormsArgumentSectionDividerConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
