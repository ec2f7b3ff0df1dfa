/*
 * Lets a coupon record check its type string against CouponType.
 */
@file:JvmName("MyCouponListModeKt")

package com.mimenex.mine.view.coupon

// 扩展函数
fun MyCouponItemMode.isRetailCoupon(): Boolean {
    // A null couponType gives false.
    return CouponType.isRetailCoupon(this.couponType)
}
