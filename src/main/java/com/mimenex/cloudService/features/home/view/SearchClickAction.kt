/*
 * Binds a fixed value to searchClick, yielding a no-argument callback that forwards it.
 */
package com.mimenex.cloudService.features.home.view

internal class SearchClickAction(
    private val searchClick: (String) -> Unit,
    private val value: String
) : () -> Unit {
    override fun invoke() {
        searchClick(value)
    }
}
