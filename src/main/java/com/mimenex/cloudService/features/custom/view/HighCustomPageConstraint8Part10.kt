package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * 高端客制化页面的约束8部分10
 * 此约束用于设置元素的顶部和起始边距
 */
internal object HighCustomPageConstraint8Part10 : (ConstrainScope) -> Unit {

    /**
     * Links only to parent, so the 82 top and 96 start place it without depending on sibling
     * elements.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        // 设置约束，将 constrainAs 的 top 与父容器的 top 连接，并添加 82.xfdp 的边距
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 82.xfdp)
        // 设置约束，将 constrainAs 的 start 与父容器的 start 连接，并添加 96.xfdp 的边距
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 96.xfdp)
    }
}
