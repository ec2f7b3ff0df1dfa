/*
 * Ends the order loading indicator by clearing isOrderLoading.
 */
package com.mimenex.mine.view.order

class StopOrderLoadingAction(private val orderViewMode: MyOrderViewMode) : () -> Unit {
    override fun invoke() {
        orderViewMode.isOrderLoading.value = false
    }
}
