/*
 * Click action that calls the search callback with its fixed string.
 */
package com.mimenex.shoppingMall.view

private class SearchClickAction(
    private val searchClick: (String) -> Unit,
    private val value: String,
) : () -> Unit {
    override fun invoke() {
        searchClick(value)
    }
}
