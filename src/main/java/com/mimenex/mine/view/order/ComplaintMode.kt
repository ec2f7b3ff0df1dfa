package com.mimenex.mine.view.order

/**
 * @Description:ComplaintMode
 */
class ComplaintMode(
    /**
     * 投诉文本
     */
    var complaintContent: String? = "",
    /**
     * 根据服务单号
     */
    var orderId: String? = "",
    /**
     * 发货商品id
     */
    var orderSkuId: String? = "",
    /**
     * 图片路径
     */
    var pictureUrl: String? = "",
    /**
     * 投诉服务类型名称
     */
    var serviceTypeName: String? = ""
)
