package com.mimenex.antiCounterfeitingCode.mode

/**
 * 红包信息
 */

data class RedEnvelopeInformationMode(
    val centralName: String? = "",
    val cityId: Int? = 0,
    val createDate: String? = "",
    val createUserId: String? = "",
    val id: String? = "",
    val md5RedPacket: String? = "",
    val oneAddr: String? = "",
    val oneAmount: String? = "",
    val oneBaseRuleId: String? = "",
    val oneLatitude: String? = "",
    val oneLongitude: String? = "",
    val onePhone: String? = "",
    val oneRuleId: String? = "",
    val oneTerminalType: String? = "",
    val oneUser: String? = "",
    val openid: String? = "",
    val provinceId: String? = "",
    val redPacket: String? = "",
    val remark: String? = "",
    val saleName: String? = "",
    val scanCount: String? = "",
    val twoAddr: String? = "",
    val twoAmount: String? = "",
    val twoBaseRuleId: Int? = 0,
    val twoCityId: Int? = 0,
    val twoLatitude: String? = "",
    val twoLongitude: String? = "",
    val twoOpenid: String? = "",
    val twoPhone: String? = "",
    val twoProvinceId: Int? = 0,
    val twoRuleId: Int? = 0,
    val twoTerminalType: String? = "",
    val twoUser: String? = "",
    val updateDate: String? = "",
    val updateUserId: String? = ""
)
