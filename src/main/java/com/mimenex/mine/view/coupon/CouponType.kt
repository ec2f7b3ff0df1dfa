/*
 * Names each coupon kind by the exact string a coupon record carries.
 */
package com.mimenex.mine.view.coupon

enum class CouponType(val type:String){
    ORDINARY_COUPON("ORDINARY_COUPON"),//普通优惠券
    EQUITY_COUPON("EQUITY_COUPON"),//权益优惠券
    CHECK_COUPON("CHECK_COUPON");//核销券

    companion object{
        fun isRetailCoupon(type: String?): Boolean {
            // Case-sensitive match against any entry, so null or unknown strings give false.
            return entries.any { it.type == type }
        }
    }

}
