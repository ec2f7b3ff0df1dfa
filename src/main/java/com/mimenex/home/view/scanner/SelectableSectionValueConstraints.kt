/*
 * Places a composable after a value reference with a 10.xfdp gap, links its end to the parent's
 * end and centers it vertically in the parent.
 */
package com.mimenex.home.view.scanner

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.mimenex.base.ex.xfdp

/**
 * SelectableSection 组件中位于值区域之后的组件的约束
 *
 * 注意事项：
 * - 此类为内部使用，不对外公开
 */
internal class SelectableSectionValueConstraints(private val value: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Width is left unset, so the element keeps its default wrap size and is centered between
     * value.end plus margin and the parent end.
     */
    override fun invoke(scope: ConstrainScope) {
        // 起始边连接到值区域的末端，留出间距
        scope.start.linkTo(value.end, margin = 10.xfdp)
        // 末端连接到父容器的末端
        scope.end.linkTo(scope.parent.end)
        // 顶边连接到父容器的顶边
        scope.top.linkTo(scope.parent.top)
        // 底边连接到父容器的底边
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
