/*
 * Links a composable to the parent's start and top and ends its bottom at a caller-supplied
 * horizontal anchor, so that anchor bounds its vertical extent.
 */
package com.mimenex.home.view.scanner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * 图片组件的布局约束类
 *
 * 功能说明：
 * - 定义组件内容区域的布局约束
 * - 内容区域的底部连接到传入的水平锚点
 *
 * 注意事项：
 * - 此类为内部使用，不对外公开
 */
internal class ImageItemContentConstraints(private val fromTop: ConstraintLayoutBaseScope.HorizontalAnchor) : (ConstrainScope) -> Unit {
    /**
     * No end link is set, so only the start link fixes it horizontally.
     */
    override fun invoke(scope: ConstrainScope) {
        // 内容区域连接到布局的起始位置
        scope.start.linkTo(scope.parent.start)
        // 内容区域的顶部连接到布局的顶部
        scope.top.linkTo(scope.parent.top)
        // 内容区域的底部连接到传入的水平锚点
        scope.bottom.linkTo(fromTop)
    }
}
