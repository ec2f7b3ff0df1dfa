/*
 * Holds one coupon record in which every field is nullable, so a partial payload still builds;
 * numeric ids default to 0 and text fields to null.
 */
package com.mimenex.mine.view.coupon

/**
 * As a data class it compares, hashes and copies by all the fields listed; couponType is the raw
 * string that isRetailCoupon matches against the CouponType entries.
 */
data class MyCouponItemMode(
    val couponAmount: String? = null,
    val couponAmountStr: String? = null,
    val couponId: Int? = 0,
    val couponName: String? = null,
    val couponNo: String? = null,
    val createDate: String? = null,
    val createUserId: Int? = 0,
    val createUserName: String? = null,
    val expireDate: String? = null,
    val goodsId: Int? = 0,
    val goodsName: String? = null,
    val goodsType: String? = null,
    val id: Int? = 0,
    val mbrId: Int? = 0,
    val mbrMobile: String? = null,
    val mbrName: String? = null,
    val orderNo: String? = null,
    val receiveDate: String? = null,
    val shopId: Int? = 0,
    val updateDate: String? = null,
    val updateUserId: String? = null,
    val updateUserName: String? = null,
    val useDate: String? = null,
    val couponType: String? = null,
    val verificationCode: String? = null
)
