/*
 * Places a composable in the gap between a given title reference and the parent's end, filling
 * that width and centering it vertically in the parent.
 */
package com.mimenex.home.view.scanner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

/**
 * 位于标题之后的组件的约束配置
 * - 宽度填充：在标题末端与父布局末端之间撑满可用空间
 * - 边距：左右各留 10.xfdp 的间距
 * - 垂直方向在父布局中居中
 *
 * 注意事项：
 * - 此类为内部使用，不对外公开
 */
internal class ArgumentSectionTitleConstraints(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // 设置宽度约束为填充
        scope.width = Dimension.fillToConstraints
        // fillToConstraints makes the width span from title.end plus 10.xfdp to the parent end
        // minus 10.xfdp, so a wider title leaves less room here.
        scope.start.linkTo(title.end, margin = 10.xfdp)
        scope.end.linkTo(scope.parent.end, margin = 10.xfdp)
        // 将组件垂直从上到下居中对齐
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
