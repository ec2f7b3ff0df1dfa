/*
 * Switches the order list to a tapped tab and reloads the list from the first page.
 */
package com.mimenex.mine.view.order

import androidx.compose.runtime.MutableIntState

class OrderTabSelectAction(
    private val orderViewMode: MyOrderViewMode,
    private val item: OrderTabMode,
    private val ordertabIndex: MutableIntState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index is stored before the check below, which reads the updated value.
        ordertabIndex.intValue = index
        orderViewMode.orderPage.value = 1
        orderViewMode.isLoading.value = true
        // The status comes from the captured tab item, not from the index.
        orderViewMode.orderStatus = item.status
        orderViewMode.titleLoading.value = "查询中..."
        // Tab 7 loads the refund list. Every other index, for example 0, reloads orders filtered
        // by orderStatus.
        if (ordertabIndex.intValue != 7) {
            orderViewMode.getOrder()
        } else {
            orderViewMode.getOrderRefundListMode()
        }
    }
}
