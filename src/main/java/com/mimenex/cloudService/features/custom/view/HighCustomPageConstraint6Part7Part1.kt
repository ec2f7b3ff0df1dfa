package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * 高端客制化页面的约束6Part7Part1
 * 此约束用于调整元素的位置，使其在父布局中垂直居中，并与父布局的起始边缘保持12.xfdp的边距。
 */
internal object HighCustomPageConstraint6Part7Part1 : (ConstrainScope) -> Unit {
    /**
     * Top and bottom both link to parent with no margin, so it is centred vertically; only the
     * 12.xfdp start shifts it.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        // 将 top 约束到 parent 的 top，使其顶部与父布局的顶部对齐
        constrainAs.top.linkTo(constrainAs.parent.top)

        // 将 bottom 约束到 parent 的 bottom，使其底部与父布局的底部对齐
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)

        // 将 start 约束到 parent 的 start，并添加 12.xfdp 的边距
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 12.xfdp)
    }
}
