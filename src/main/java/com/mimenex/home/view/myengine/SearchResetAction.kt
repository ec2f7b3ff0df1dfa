/*
 * Reset handler: it empties the search text state, then reloads the engine list by calling
 * getMyEngineList with an empty query.
 */
package com.mimenex.home.view.myengine

import androidx.compose.runtime.MutableState

private class SearchResetAction(
    private val viewModel: MyEngineViewModel,
    private val searchText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        searchText.value = ""
        viewModel.getMyEngineList("")
    }
}
