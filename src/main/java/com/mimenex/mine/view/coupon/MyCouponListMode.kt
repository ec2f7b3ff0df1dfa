/*
 * Holds one page of coupon records along with its paging counts; all fields are nullable.
 */
package com.mimenex.mine.view.coupon

class MyCouponListMode(
    val currPage: Int? = 0,
    val list: List<MyCouponItemMode>? = null,
    val pageSize: Int? = 0,
    val totalCount: Int? = 0,
    val totalPage: Int? = 0
)
