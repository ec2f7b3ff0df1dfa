/*
 * Binds a fixed string to a search callback so it can be passed as a no-argument click handler.
 */
package com.mimenex.cloudService.features.motorcade.view

internal class SearchClickAction(
    private val searchClick: (String) -> Unit,
    private val value: String,
) : () -> Unit {
    override fun invoke() {
        searchClick(value)
    }
}
