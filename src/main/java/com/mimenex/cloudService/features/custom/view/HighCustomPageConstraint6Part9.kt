package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * 高端客制化页面的约束6Part9
 * 此约束用于调整元素的位置，将其放置在父布局的指定边缘位置。
 */
internal object HighCustomPageConstraint6Part9 : (ConstrainScope) -> Unit {
    /**
     * Same 90.xfdp top as Part8 and Part12; the 112 start falls between their starts of 21 and
     * 226.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        // 将 top 约束到 parent 的 top，并添加 90.xfdp 的边距
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 90.xfdp)
        // 将 start 约束到 parent 的 start，并添加 112.xfdp 的边距
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 112.xfdp)
    }
}
