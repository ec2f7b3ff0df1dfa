/*
 * Anchors a composable to the parent's start, with top and bottom both linked to the parent so it
 * is centered when shorter.
 */
package com.mimenex.home.view.scanner

import androidx.constraintlayout.compose.ConstrainScope

/**
 * SelectableSection 组件的布局约束类
 *
 * 功能说明：
 * - 连接到父布局的起始边、顶部和底部
 *
 * 注意事项：
 * - 此类为内部使用，不对外公开
 */
internal object SelectableSectionRootConstraints : (ConstrainScope) -> Unit {
    /**
     * No end link is set, so nothing bounds its width on the end side.
     */
    override fun invoke(scope: ConstrainScope) {
        // 内容区域连接到布局的起始位置
        scope.start.linkTo(scope.parent.start)
        // 内容区域的顶部连接到布局的顶部
        scope.top.linkTo(scope.parent.top)
        // 内容区域的底部连接到布局的底部
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
