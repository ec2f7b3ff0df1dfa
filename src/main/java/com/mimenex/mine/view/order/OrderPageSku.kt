/*
 * Holds one ordered SKU line as an immutable data class. Every field is a nullable String that
 * defaults to empty, so quantities and prices arrive as text.
 */
package com.mimenex.mine.view.order

/**
 * Value equality and copy() come from the data class; qty, refundQty and unitPrice must be parsed
 * before any arithmetic.
 */
data class OrderPageSku(
    val cadCode : String? = "",
    val goodsId : String? = "",
    val goodsName : String? = "",
    val goodsStatus : String? = "",
    val goodsTags : String? = "",
    val iconUrl: String? = "",
    val iconUrl1 : String? = "",
    val isSell: String? = "",
    val orderSkuId: String? = "",
    val qty: String? = "",
    val refundQty: String? = "",
    val skuIconUrl: String? = "",
    val skuIconUrl1: String? = "",
    val skuId: String? = "",
    val skuName: String? = "",
    val unitPrice: String? = ""


)
