/*
 * Sends the chosen path to onConfirm with placeholder tabs left out, then resets the tabs to one
 * root placeholder and selects tab 0.
 */
package com.mimenex.base.widget.cascade

import androidx.compose.runtime.MutableState

/**
 * 确定级联选择
 */
internal fun confirmCascadeTabs(
    onConfirm: ((List<CascadeModel>) -> Unit)?,
    options: List<CascadeModel>,
    tabList: MutableState<MutableList<CascadeModel>>,
    currentTabIndex: MutableState<Int>
) {
    onConfirm?.invoke(
        tabList.value.filter { it.label != CascadeConstant.UNSELECT_TIP } // 按完成需要只展示被选中的
    )
    // The reset runs after the callback, so the listener gets the selection before it is cleared.
    tabList.value = mutableListOf(CascadeModel(CascadeConstant.UNSELECT_TIP, CascadeConstant.UNSELECT_TIP, CascadeConstant.UNSELECT_POSITION, options))
    currentTabIndex.value = 0
}
