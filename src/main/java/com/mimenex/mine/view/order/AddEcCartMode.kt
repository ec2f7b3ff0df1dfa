package com.mimenex.mine.view.order

/**
 * @Description:请求mode
 */
class AddEcCartMode(
    /**
     * 商品id
     */
    val goodsId: String? = "",
    /**
     * 数量
     */
    val qty: String? = "",
    /**
     * 商店id
     */
    val shopId: String? = "",
    /**
     * 规格id
     */
    val skuId: String? = ""
)
