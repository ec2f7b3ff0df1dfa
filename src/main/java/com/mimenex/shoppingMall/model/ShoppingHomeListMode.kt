package com.mimenex.shoppingMall.model

/**
 * 商品列表分页
 */
class ShoppingHomeListMode(
    val currPage: Int? = 0,
    val list: List<ShoppingHome>? = null,
    val pageSize: Int? = 0,
    val totalCount: Int? = 0,
    val totalPage: Int? = 0
)
