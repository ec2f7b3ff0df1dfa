package com.mimenex.shoppingMall.model

/**
 * 直播列表分页
 */
class LiveBroadcastPageMode(
    val currPage: Int? = 0,
    val list: List<LiveBroadcastItem>? = null,
    val pageSize: Int? = 0,
    val totalCount: Int? = 0,
    val totalPage: Int? = 0
)
