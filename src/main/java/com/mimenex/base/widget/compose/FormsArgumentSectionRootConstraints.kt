/*
 * Anchors a composable to the parent's start edge, and linking both top and bottom to the parent
 * centres it vertically.
 */
package com.mimenex.base.widget.compose

import androidx.constraintlayout.compose.ConstrainScope

/***
 * 定义一个约束构造器
 */

private object FormsArgumentSectionRootConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
