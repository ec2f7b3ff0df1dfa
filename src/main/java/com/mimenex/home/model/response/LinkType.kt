package com.mimenex.home.model.response

/**
 * linkType 取值：
 * - [LONG_IMAGE]="1"：长图
 * - [DISCOUNT]="2"：优惠券
 * - [GOODS]="3"：商品
 * - [INTERACTIVE_ACTIVITY]="4"：互动活动
 * - [CATEGORY]="5"：商品分类
 */
object LinkType {
    /**
     * Codes are strings; compare them against the raw linkType text.
     */
    const val LONG_IMAGE = "1"

    const val DISCOUNT = "2"

    const val GOODS = "3"

    const val INTERACTIVE_ACTIVITY = "4"

    const val CATEGORY = "5"
}
