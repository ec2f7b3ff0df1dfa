/*
 * Holds one entry of a refund list: goods, shop, SKU images, refund amounts and status, all
 * mutable and nullable with empty or zero defaults.
 */
package com.mimenex.mine.view.order

/**
 * Requested and actual refund amounts are separate Double fields, and status comes as a raw string
 * plus a name.
 */
class OrderRefundListItemMode(
    var goodsType: String? = "", // 商品分类
    var goodsTypeName: String? = "", // 商品分类名称
    var refundAmount: Double? = 0.0, // 退款金额
    var refundApplyAmount: Double? = 0.0, // 申请退款金额
    var refundId: Int? = 0, // 退款id
    var refundNo: String? = "", // 退款单号
    var refundStatus: String? = "", // 退款状态
    var refundStatusName: String? = "",
    var shopName: String? = "",
    var skuIconUrl: String? = "",
    var skuIconUrl1: String? = "",
    var skuName: String? = "",
    var goodsName: String? = "" // 商品名称
)
