/*
 * Click action that copies a search log's content into the search text state.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.runtime.MutableState

import com.mimenex.shoppingMall.model.SearchLogMode

private class FillSearchTextAction(
    private val item: SearchLogMode,
    private val searchText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Null content clears the field.
        searchText.value = item.content ?: ""
    }
}
