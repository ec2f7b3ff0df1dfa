/*
 * Submit handler that passes the text held in the search state to the view model's onSearch,
 * instead of the value it receives.
 */
package com.mimenex.home.view.myengine

import androidx.compose.runtime.MutableState

private class SearchSubmitAction(
    private val viewModel: MyEngineViewModel,
    private val searchText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.onSearch(searchText.value)
    }
}
