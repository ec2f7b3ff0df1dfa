/*
 * Binds a fixed search string to a callback as a no-argument action.
 */
package com.mimenex.home.view.mypowerbattery

internal class SearchClickAction(
    private val searchClick: (String) -> Unit,
    private val value: String
) : Function0<Unit> {
    override fun invoke() {
        searchClick.invoke(value)
    }
}
