/*
 * Maps coupon codes to long-mileage maintenance coupons, each with a mileage window from min to
 * max in unit.
 */
package com.mimenex.home.view.service.maintenance.submit

enum class CouponEnum(val code: Int, val value: String, val type: String, val min: Int, val max: Int,val unit:String,val prop:Int) {
    COUPON_TYPE_FIRST(20230001, "长里程第一次保养券", "满8万公里至10万公里以内赠送滤芯、工时", 8,10,"万公里",1),
    COUPON_TYPE_SECOND(20230002, "长里程第二次保养券", "满16万公里至20万公里以内赠送机油", 16,20,"万公里",2),
    COUPON_TYPE_TWO_FIRST(20230011, "长里程第一次保养券", "满5万公里至6万公里以内赠送滤芯、工时", 5,6,"万公里",1),
    COUPON_TYPE_TWO_SECOND(20230012, "长里程第二次保养券", "满10万公里至12万公里以内赠送机油", 10,12,"万公里",2),

    ;

    companion object {
        /**
         * Searches the entries by code in a linear pass: for example, 20230012 gives
         * COUPON_TYPE_TWO_SECOND, while null or an unlisted code gives null.
         */
        fun getCouponEnum(code: Int?) : CouponEnum? = code?.let { values().find { it.code == code } }
    }
}
