/*
 * Constraint lambda that places an element 16.xfdp from both the parent's top and its start,
 * giving an even inset from the top-start corner.
 */
package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * 高端客制化页面的约束实现8部分1
 * 此约束用于设置元素的顶部和起始边距
 */
internal object HighCustomPageConstraint8Part1 : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // 设置元素顶部边距为16.xfdp
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 16.xfdp)
        // 设置元素起始位置与父布局的起始位置对齐，并添加16.xfdp的边距
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.xfdp)
    }
}
