package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import com.mimenex.base.ex.xfdp

/**
 * 高端客制化页面的约束6Part7Part2
 * 此约束用于调整元素的位置，使其在父布局中垂直居中，并与父布局的右侧对齐。
 */
internal object HighCustomPageConstraint6Part7Part2 : (ConstrainScope) -> Unit {
    /**
     * Same vertical centring as Part7Part1, but anchored 2.xfdp from the end edge instead of the
     * start.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        // 将 top 约束到 parent 的 top，使其顶部与父布局的顶部对齐
        constrainAs.top.linkTo(constrainAs.parent.top)
        // 将 bottom 约束到 parent 的 bottom，使其底部与父布局的底部对齐
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // 将 end 约束到 parent 的 end，并添加 2.xfdp 的边距，使其右侧与父布局的右侧对齐
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 2.xfdp)
    }
}
