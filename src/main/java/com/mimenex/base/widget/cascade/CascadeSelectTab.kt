/*
 * Click callback that makes its fixed tab index the current cascade tab in shared state.
 */
package com.mimenex.base.widget.cascade

import androidx.compose.runtime.MutableState

/**
 * 选中级联选择标签
 */
internal class CascadeSelectTab(
    private val index: Int,
    private val currentTabIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        currentTabIndex.value = index
    }
}
