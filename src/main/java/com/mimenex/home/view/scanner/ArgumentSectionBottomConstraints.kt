/*
 * Pins a composable to the parent's bottom edge and links its start and end to the parent's sides,
 * so it spans or centers horizontally.
 */
package com.mimenex.home.view.scanner

import androidx.constraintlayout.compose.ConstrainScope

/**
 * ArgumentSection 组件底部区域的约束，水平方向贴合父布局两侧，底部贴附在父布局的底部
 *
 * 注意事项：
 * - 此类为内部使用，不对外公开
 * - 单例对象，可在多处使用
 */
internal object ArgumentSectionBottomConstraints : (ConstrainScope) -> Unit {
    /**
     * No top link is set, so the bottom link alone fixes its vertical position.
     */
    override fun invoke(scope: ConstrainScope) {
        // 连接到父容器的起始边
        scope.start.linkTo(scope.parent.start)
        // 连接到父容器的末端
        scope.end.linkTo(scope.parent.end)
        // 底边连接到父容器的底边
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
