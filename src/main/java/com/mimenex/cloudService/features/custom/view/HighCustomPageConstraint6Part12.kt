package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * 高端客制化页面的ConstraintLayout约束6部分12
 * 将元素的起始端约束到父容器的左侧，添加226.xfdp的边距
 * 将元素的顶部约束到父容器的顶部，添加90.xfdp的边距
 */
internal object HighCustomPageConstraint6Part12 : (ConstrainScope) -> Unit {
    /**
     * Uses the same 90.xfdp top as Part8 and Part9, so the three share a row; only this start
     * offset of 226 differs.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        // 将 top 约束到 parent 的 top，添加 90.xfdp 的边距
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 90.xfdp)
        // 将 start 约束到 parent 的 start，添加 226.xfdp 的边距
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 226.xfdp)
    }
}
