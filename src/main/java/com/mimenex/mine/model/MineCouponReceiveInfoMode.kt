/*
 * Carries a coupon id, nullable but defaulting to an empty string.
 */
package com.mimenex.mine.model

class MineCouponReceiveInfoMode(
    var couponId:String? = "" // 卡券ID
)
