/*
 * Holds one promotion record as an immutable data class. All twenty-five properties are non-null
 * and have no defaults, so every value must be supplied when it is built, including the times kept
 * as plain strings.
 */
package com.mimenex.mine.model

/**
 * Being a data class, equality, hashCode and copy take every listed property into account.
 */
data class AlesPromotionListMode(
    val applyEndTime: String,
    val applyStartTime: String,
    val createDate: String,
    val createUserId: Int,
    val endTime: String,
    val finalPaymentDate: String,
    val groupBuyingPeopleQty: Int,
    val imgUrl: String,
    val minimumAmount: Int,
    val minimumStandard: Int,
    val payExpireMinutes: Int,
    val promoId: Int,
    val promoName: String,
    val promoNo: String,
    val promoType: Int,
    val reason: String,
    val remark: String,
    val restrictionsTime: Int,
    val richText: String,
    val shopId: Int,
    val startTime: String,
    val status: Int,
    val thresholdId: Int,
    val updateDate: String,
    val updateUserId: Int
)
