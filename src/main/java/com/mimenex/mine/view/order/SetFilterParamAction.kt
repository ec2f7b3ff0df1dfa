/*
 * Stores the typed filter text on the view model for later order queries.
 */
package com.mimenex.mine.view.order

class SetFilterParamAction(private val orderViewMode: MyOrderViewMode) : (String) -> Unit {
    override fun invoke(value: String) {
        orderViewMode.filterParam = value
    }
}
