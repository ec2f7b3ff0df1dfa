/*
 * Callback that hides a dropdown by writing false into the expanded state it shares with whatever
 * composable reads that flag.
 */
package com.mimenex.mine.view.invoice

import androidx.compose.runtime.MutableState

// 收起展开菜单的操作
internal class CollapseExpandedMenuAction(
    private val expanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // 收起展开菜单
        expanded.value = false
    }
}
