package com.mimenex.shoppingMall.model

/**
 * Every field is nullable, so handle null even though the defaults are empty strings. Amounts,
 * counts and dates are strings and need parsing before arithmetic. receiveStatus is the only var,
 * so it can be updated locally after claiming.
 */
data class CardRollCenterItemMode(

    //券码金额
    val couponAmount: String? = "",

    val couponChannel: String? = "",

    val couponChannelName: String? = "",

    //券码id
    val couponId: String? = "",

    //券码名称
    val couponName: String? = "",

    //券码编码
    val couponNo: String? = "",

    //券码数量
    val couponNum: String? = "",

    val couponStatus: Int? = 0,

    //券码状态名称
    val couponStatusName: String? = "",

    //券码类型编码
    val couponType: String? = "",

    //券码类型名称
    val couponTypeName: String? = "",

    //创建日期
    val createDate: String? = "",

    //创建人id
    val createUserId: String? = "",

    //创建人姓名
    val createUserName: String? = "",

    //券码结束时间
    val endTime: String? = "",

    //	限领数量
    val limitNum: String? = "",

    //模版类型编码
    val modelType: String? = "",

    //模版类型名称
    val modelTypeName: String? = "",

    //领取状态 0未领取，1已领取
    var receiveStatus: Int? = 0,

    //剩余数量
    val remainNum: String? = "",

    //备注
    val remark: String? = "",

    //店铺ID
    val shopId: String? = "",

    //店铺名称
    val shopName: String? = "",

    //店铺编号
    val shopNo: String? = "",

    //券码开始时间
    val startTime: String? = "",

    //更新日期
    val updateDate: String? = "",

    //更新人id
    val updateUserId: String? = "",
    //更新人姓名
    val updateUserName: String? = "",

    val goodsName: String? = ""

)
