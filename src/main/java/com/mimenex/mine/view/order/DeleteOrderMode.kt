package com.mimenex.mine.view.order

/**
 * @Description: 删除订单mode
 */
data class DeleteOrderMode(
    val orderGroupId: String? = "",
    val orderId: String? = "",
)
