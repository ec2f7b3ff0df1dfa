/*
 * Carries the payment outcome for an order group: amounts, payment identifiers and timing, and the
 * merged goods.
 */
package com.mimenex.mine.view.order

/**
 * A plain class with mutable fields, so it has no value equality; isPaySuccess is an Int
 * defaulting to 0.
 */
class OrderPayStatusMode(

    var currPayAmount : Double? = 0.0,
    var groupOrderStatus : String? = "",
    var isPaySuccess : Int? = 0,
    var mergeGoodsInfo : List<MergeGoodsInfo>? = null, //商品信息
    var orderGroupId : String? = "",
    var payId : String? = "",
    var payNo : String? = "",
    var payTime : String? = "",
    var payTypeNo : String? = "",
    var totalAmount : Double? = 0.0

)
