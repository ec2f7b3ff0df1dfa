package com.mimenex.home.model.response

/**
 * description ：优惠券的最小值和最大值
 */
data class CouponEnumByCodeInfo(val min: Double? = null, val max: Double? = null)
