/*
 * Reruns the order query from page 1, with the loading state and title set first.
 */
package com.mimenex.mine.view.order

class QueryOrderAction(private val orderViewMode: MyOrderViewMode) : (String) -> Unit {
    override fun invoke(value: String) {
        orderViewMode.orderPage.value = 1
        orderViewMode.isLoading.value = true
        orderViewMode.titleLoading.value = "查询中..."
        orderViewMode.getOrder()
    }
}
