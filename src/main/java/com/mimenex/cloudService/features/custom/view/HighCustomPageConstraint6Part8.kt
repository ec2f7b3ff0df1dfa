package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * 高端客制化页面的约束6Part8
 * 此约束用于调整元素的位置，将其放置在父布局的指定边缘位置
 */
internal object HighCustomPageConstraint6Part8 : (ConstrainScope) -> Unit {
    /**
     * Same 21.xfdp start as Part2 and Part4, so it sits in their column, 90.xfdp down.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        // 将 top 约束到 parent 的 top，添加 90.xfdp 的边距
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 90.xfdp)
        // 将 start 约束到 parent 的 start，添加 21.xfdp 的边距
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 21.xfdp)
    }
}
