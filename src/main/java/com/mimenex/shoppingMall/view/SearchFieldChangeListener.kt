/*
 * Text-change callback that writes each new input into the shared search state unchanged.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.runtime.MutableState

/**
 * 搜索框输入变化：同步状态。
 */
internal class SearchFieldChangeListener(
    private val search: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        search.value = text
    }
}
