/*
 * Places a row's middle area between a title reference and a right-hand reference, filling the gap
 * between them and centering it vertically in the parent.
 */
package com.mimenex.home.view.scanner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.mimenex.base.ex.xfdp

/**
 * SelectableSection 组件中位于标题与右侧组件之间的内容区域的约束
 *
 * 注意事项：
 * - 此类为内部使用，不对外公开
 */
internal class SelectableSectionTitleConstraints(private val title: ConstrainedLayoutReference, private val right: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Both references must be in the same ConstraintLayout. Width is right.start minus title.end
     * minus both 10.xfdp margins, so a wider title or right element shrinks this area.
     */
    override fun invoke(scope: ConstrainScope) {
        // 设置内容区域的宽度约束为填充，宽度由约束计算得出
        scope.width = Dimension.fillToConstraints
        // 起始边连接到标题的末端，留出间距
        scope.start.linkTo(title.end, margin = 10.xfdp)
        // 末端连接到右侧组件的起始边，留出间距
        scope.end.linkTo(right.start, margin = 10.xfdp)
        // 顶边连接到父容器的顶边
        scope.top.linkTo(scope.parent.top)
        // 底边连接到父容器的底边
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
