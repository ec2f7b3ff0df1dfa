/*
 * Holds one security code record as a Kotlin data class, so equals, hashCode, toString and copy
 * are generated from the constructor properties.
 */
package com.mimenex.antiCounterfeitingCode.mode

/**
 * Every property has a default, so a no-argument constructor exists; nullable strings default to
 * empty, id, code and scanCount are non-null zeros, and code alone is mutable.
 */
data class SecurityCodeDetailsMode(
        val areaName: String?="",
        val cityId: String?="",
        val cityName: String?="",
        val createDate: String?="",
        val createUserId: Int?=0,
        val createUserName: String?="",
        val feedbackName: String?="",
        val feedbackPhone: String?="",
        val id: Int=0,
        var code:Int=0,
        val openid: String?="",
        val productName: String?="",
        val productNo: String?="",
        val provinceId: String?="",
        val provinceName: String?="",
        val remark: String?="",
        val saleName: String?="",
        val scanCount: Int=0,
        val scanTime: String?="",
        val securityCode: String?="",
        val serialNum: String?="",
        val shippingNo: String?="",
        val updateUserId: String?=""
)
