/*
 * Mutable coupon record whose fields default to empty strings or zero.
 */
package com.mimenex.mine.model

class Coupon {
    var couponAmount = ""
    var couponId = ""
    var couponName = ""
    var couponNo = ""
    var couponNum = 0
    var endTime = ""
    var isReceive = 0
    var startTime = ""
}
