package com.mimenex.mine.view.order

/**
 * @Description:OrderItemMode
 */
class OrderItemMode(
    val addressAppend: String? = "",
    val buttonShowList: List<ButtonShow>? = null,
    /**
     * 买家留言
     */
    val buyerRemark: String? = "",
    val complaintId: String? = "",
    val contactInfo: String? = "",
    val createTime: String? = "",
    val currPayAmount: String? = "",
    val deliveryDate: String? = "",
    val discountAmount: String? = "",
    val evalId: String? = "",
    val goodsAmount: String? = "",
    val goodsCount: String? = "",
    val goodsRealAmount: String? = "",
    val verifyNum: Int? = 0,
    val goodsType: Int,
    val goodsTypeName: String? = "",
    val isInvoice: Int,
    val moreButtonShowList: List<MoreButtonShow>? = null,
    val no: String? = "",
    val orderGroupId: Int,
    val orderId: Int,
    val orderNum: Int? = 0,
    val orderPageSkuList: List<OrderPageSku>? = null,
    /**
     * 订单状态
     */
    val orderStatus: String? = "",
    /**
     * 订单状态名称
     */
    val orderStatusName: String? = "",
    val payTime: String? = "",
    val payTypeNo: String? = "",
    /**
     * 已退款总金额
     */
    val refundTotalAmount: String? = "",
    val remainingSeconds: String? = "",
    val shopId: Int,
    val payLastTime: Int? = 0,
    val shopName: String? = "",
    /**
     * 签收时间
     */
    val signTime: String? = "",
    val totalAmount: Double? = 0.0,
    val verificationCode: String? = ""
)
