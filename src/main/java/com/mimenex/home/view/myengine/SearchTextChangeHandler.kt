/*
 * Text-change handler that writes each edited value into the search MutableState, so later reads
 * see the latest text.
 */
package com.mimenex.home.view.myengine

import androidx.compose.runtime.MutableState

private class SearchTextChangeHandler(
    private val searchText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        searchText.value = value
    }
}
