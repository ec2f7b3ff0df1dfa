/*
 * Binds a fixed string to a string callback as a no-argument action.
 */
package com.mimenex.cloudService.features.machinery.view

internal class SearchClickAction(private val searchClick: (String) -> Unit,  val value: String) : Function0<Unit> {
    override fun invoke() {
        searchClick(value)
    }
}
