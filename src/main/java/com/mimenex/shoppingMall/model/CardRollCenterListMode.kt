/*
 * Holds one page of coupon-center items with paging counters; the list defaults to null.
 */
package com.mimenex.shoppingMall.model

class CardRollCenterListMode(

    //当前页
    val currPage: Int? = 0,

    val list: List<CardRollCenterItemMode>? = null,
    //当前页记录数
    val pageSize: Int? = 0,

    //总记录数
    val totalCount: Int? = 0,

    //总页数
    val totalPage: Int? = 0
    )
