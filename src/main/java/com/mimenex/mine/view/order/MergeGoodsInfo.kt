package com.mimenex.mine.view.order

/**
 * @Description:MergeGoodsInfo
 */
class MergeGoodsInfo(
    /**
     * 商品名称
     */
    val goodsName: String? = "",
    /**
     * 购买数量
     */
    val qty: Int,
    /**
     * 规格名称
     */
    val skuName: String? = "",
    /**
     * 商品总价
     */
    val totalPrice: Double? = 0.0
)
