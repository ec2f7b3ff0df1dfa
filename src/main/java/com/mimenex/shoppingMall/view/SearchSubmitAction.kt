/*
 * Runs a new goods search: sets loading, resets searchPage to 1 and sets a searching title, then
 * fetches with the current search text and city id.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.runtime.MutableState

import com.mimenex.shoppingMall.viewmodel.SearchHistoryViewMode

private class SearchSubmitAction(
    private val searchViewMode: SearchHistoryViewMode,
    private val cityId: String,
    private val searchText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        searchViewMode.isLoading.value = true
        searchViewMode.searchPage.value = 1
        searchViewMode.titleLoading.value = "搜索中..."
        searchViewMode.getgoodsList(searchText.value, cityId)
    }
}
