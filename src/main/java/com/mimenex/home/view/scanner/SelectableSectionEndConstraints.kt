/*
 * Links a composable's start and end to the parent's sides and pins it to the parent's bottom, and
 * a single object instance serves every use.
 */
package com.mimenex.home.view.scanner

import androidx.constraintlayout.compose.ConstrainScope

/**
 * SelectableSection 组件底部区域的约束，水平方向贴合父布局两侧，底部贴附在父布局的底部
 *
 * 注意事项：
 * - 此类为内部使用，不对外公开
 */
internal object SelectableSectionEndConstraints : (ConstrainScope) -> Unit {
    /**
     * With no top link, the bottom link alone fixes its vertical position.
     */
    override fun invoke(scope: ConstrainScope) {
        // 连接到布局的起始位置
        scope.start.linkTo(scope.parent.start)
        // 末端连接到布局的末端
        scope.end.linkTo(scope.parent.end)
        // 底边连接到布局的底边
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
