/*
 * Holds sale details for an engine and order. Only the industry value decides whether the record
 * counts as filled in, and the three-package service end time can be turned into epoch
 * milliseconds.
 */
package com.mimenex.home.model.response

import com.blankj.utilcode.util.TimeUtils

data class SaleFileInfo(
    var engineNo: String? = null,

    var orderNo: String? = null,

    var industry: String? = null,

    var industryCode: String? = null,

    var purpose: String? = null,

    var purposeCode: String? = null,

    var factory: String? = null,

    var factoryCode: String? = null,

    /** 购买日期 */
    var buyDate: String? = null,

    /** 三包服务结束时间 */
    var threeEnd: String? = null
) {

    /**
     * Checks industry alone: null or "" gives false, even if every other field is set.
     */
    fun hasData(): Boolean {
        return !industry.isNullOrEmpty()
    }

    /**
     * 毫秒
     */
    fun threeEndTimestamp(): Long {
        // A null threeEnd is replaced with an empty string so the parser never receives null; the
        // text is parsed with TimeUtils' default date pattern.
        return TimeUtils.string2Millis(threeEnd ?: "")
    }
}
