/*
 * Holds one page of refund entries with paging counts; the list defaults to null, not empty.
 */
package com.mimenex.mine.view.order

class OrderRefundListMode(
    var currPage: Int? = 0,
    var list: List<OrderRefundListItemMode>? = null,
    var pageSize: Int? = 0,
    var totalCount: Int? = 0,
    var totalPage: Int? = 0
)
