package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * 高端客制化页面的约束6Part4
 * 此约束用于调整元素的位置，将其放置在父布局的指定边缘位置。
 */
internal object HighCustomPageConstraint6Part4 : (ConstrainScope) -> Unit {
    /**
     * Shares the 21.xfdp start with Part2 and Part8, so they stay left-aligned; their tops are 22,
     * 60 and 90.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        // 将 top 约束到 parent 的 top，并添加 60.xfdp 的边距
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 60.xfdp)
        // 将 start 约束到 parent 的 start，并添加 21.xfdp 的边距
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 21.xfdp)
    }
}
