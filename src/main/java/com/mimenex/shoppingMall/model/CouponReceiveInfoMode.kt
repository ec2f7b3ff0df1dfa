/*
 * Carries only a mutable coupon id, which defaults to an empty string.
 */
package com.mimenex.shoppingMall.model

class CouponReceiveInfoMode(
    //券码id
    var couponId: String? = ""
)
