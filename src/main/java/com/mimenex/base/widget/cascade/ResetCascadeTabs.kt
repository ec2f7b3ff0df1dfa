/*
 * Cancels a cascade: it calls onCancel if one is given, then puts back the single root placeholder
 * tab holding all options and makes it the current tab.
 */
package com.mimenex.base.widget.cascade

import androidx.compose.runtime.MutableState

/**
 * 重置级联选择
 */
internal fun resetCascadeTabs(
    onCancel: (() -> Unit)?,
    options: List<CascadeModel>,
    tabList: MutableState<MutableList<CascadeModel>>,
    currentTabIndex: MutableState<Int>
) {
    onCancel?.invoke()
    tabList.value =
        mutableListOf(
            CascadeModel(
                CascadeConstant.UNSELECT_TIP,
                CascadeConstant.UNSELECT_TIP,
                CascadeConstant.UNSELECT_POSITION,
                options
            )
        )
    currentTabIndex.value = 0
}
