package com.mimenex.cloudService.features.custom.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/**
 * 高端客制化页面的约束6Part3Part1
 * 此约束用于调整元素的位置，使其在oilImg元素的右侧
 */
internal class HighCustomPageConstraint6Part3Part1(private val oilImg: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Top and bottom both link to oilImg with no margin, so this is centred vertically on oilImg
     * and follows it wherever oilImg moves.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        // 将 top 约束到 oilImg 的 top，使顶部与 oilImg 的顶部对齐
        constrainAs.top.linkTo(oilImg.top)
        // 将 bottom 约束到 oilImg 的 bottom，使底部与 oilImg 的底部对齐
        constrainAs.bottom.linkTo(oilImg.bottom)
        // 将 start 约束到 oilImg 的 end，并添加 5.xfdp 的边距，使元素在 oilImg 的右侧
        constrainAs.start.linkTo(oilImg.end, margin = 5.xfdp)
    }
}
