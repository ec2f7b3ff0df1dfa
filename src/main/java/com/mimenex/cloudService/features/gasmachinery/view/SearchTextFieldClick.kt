/*
 * Adapts a String callback into a no-argument function that passes one fixed value.
 */
package com.mimenex.cloudService.features.gasmachinery.view

private class SearchTextFieldClick(
    private val searchClick: (String) -> Unit,
    private val value: String
) : () -> Unit {
    override fun invoke() {
        searchClick(value)
    }
}
