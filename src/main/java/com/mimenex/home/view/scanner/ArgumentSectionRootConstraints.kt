package com.mimenex.home.view.scanner

import androidx.constraintlayout.compose.ConstrainScope

/**
 * ArgumentSection 组件的布局约束配置工具类
 *
 * 功能说明：
 * - 定义组件整体的位置约束
 * - 连接组件到父布局的起始边、顶部和底部
 *
 * 注意事项：
 * - 此类为内部使用，不对外公开
 * - 单例对象，可在多处使用
 */
internal object ArgumentSectionRootConstraints : (ConstrainScope) -> Unit {
    /**
     * There is no end link, so the width stays intrinsic; linking top and bottom centres it
     * vertically.
     */
    override fun invoke(scope: ConstrainScope) {
        // 连接到布局的起始边
        scope.start.linkTo(scope.parent.start)
        // 连接到布局的顶部
        scope.top.linkTo(scope.parent.top)
        // 连接到布局的底部
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
