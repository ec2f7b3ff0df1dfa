/*
 * Holds one scan-code record as read-only nullable fields, most grouped in pairs by the one and
 * two prefixes, with a default of an empty string or zero for each.
 */
package com.mimenex.shoppingMall.model

/**
 * Not a data class, so instances compare by reference and have no copy or generated toString.
 * Defaults apply only when an argument is left out, so an explicit null stays null. Only code and
 * msgCode are var and can change after construction. cityId is Int? while twoCityId and provinceId
 * are String?.
 */
class ShoppingScanCodeMode(
    val centralName: String? = "",
    val cityId: Int?
    = 0,
    val createDate: String? = "",
    val createUserId: String? = "",
    val id: String? = "",
    val insuranceName: String? = "",
    val insuranceNo: String? = "",
    val isChannel: Int?
    = 0,
    val isInsurance: Int?
    = 0,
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
    val twoBaseRuleId: String? = "",
    val twoCityId: String? = "",
    val twoLatitude: String? = "",
    val twoLongitude: String? = "",
    val twoOpenid: String? = "",
    val twoPhone: String? = "",
    val twoProvinceId: String? = "",
    val twoRuleId: String? = "",
    val twoTerminalType: String? = "",
    val twoUser: String? = "",
    val updateDate: String? = "",
    val updateUserId: String? = "",
    val oneAmountTips:String?="",
    var code:Int? =0,
    var msgCode:Int? =0
)
