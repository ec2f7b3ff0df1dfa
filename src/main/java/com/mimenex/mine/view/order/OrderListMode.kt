package com.mimenex.mine.view.order

/**
 * @Description: OrderListMode
 */
class OrderListMode(
    val currPage: Int? = 0,
    val list: List<OrderItemMode>? = null,
    val pageSize: Int? = 0,
    val totalCount: Int? = 0,
    val totalPage: Int? = 0
)
