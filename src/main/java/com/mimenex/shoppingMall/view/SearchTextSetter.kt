/*
 * Text change callback that stores each new value in the search text state.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.runtime.MutableState

private class SearchTextSetter(
    private val searchText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        searchText.value = value
    }
}
