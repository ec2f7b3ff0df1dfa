/*
 * Holds one sales promotion record as plain values: times, dates, amounts and quantities stay as
 * strings with no parsing or checks, so callers must convert them themselves.
 */
package com.mimenex.shoppingMall.model

/**
 * Every parameter has a default, so the class can be built with no arguments, yet an explicit null
 * is kept as null rather than replaced by the default.
 */
data class SalesPromotionListMode(

    val applyEndTime: String? = "",
    val applyStartTime: String? = "",
    val createDate: String? = "",
    val createUserId: String? = "",
    val endTime: String? = "",
    val finalPaymentDate: String? = "",
    val groupBuyingPeopleQty: String? = "",
    val imgUrl: String? = "",
    val imgUrl1: String? = "",
    val minimumAmount: String? = "",
    val minimumStandard: String? = "",
    val payExpireMinutes: String? = "",
    val promoId: String? = "",
    val promoName: String? = "",
    val promoNo: String? = "",
    val promoType: Int? = 0,
    val reason: String? = "",
    val remark: String? = "",
    val restrictionsTime: String? = "",
    val richText: String? = "",
    val shopId: String? = "",
    val startTime: String? = "",
    val status: Int? = 0,
    val thresholdId: String? = "",
    val updateDate: String? = "",
    val updateUserId: String? = "",
)
