/*
 * Fills the horizontal gap between a title reference's end and the parent's end, with wrap-content
 * height and vertical centering in the parent.
 */
package com.mimenex.home.view.scanner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

/**
 * 位于标题之后的组件的约束配置
 * - 宽度填充：在标题末端与父布局末端之间撑满剩余的水平空间
 * - 高度按内容自适应
 * - 左右两侧各留 10.xfdp 的间距
 * - 垂直方向居中对齐
 */
internal class ImageItemTitleConstraints(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // 宽度使用填充约束，高度包裹内容
        scope.width = Dimension.fillToConstraints
        // With wrapContent height, the top and bottom links center the element vertically rather
        // than stretching it.
        scope.height = Dimension.wrapContent
        // 水平方向位于标题末端与父容器末端之间
        scope.start.linkTo(title.end, margin = 10.xfdp)
        // Both margins cut into the filled width, leaving the gap minus 10.xfdp on each side.
        scope.end.linkTo(scope.parent.end, margin = 10.xfdp)
        // 垂直居中
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
