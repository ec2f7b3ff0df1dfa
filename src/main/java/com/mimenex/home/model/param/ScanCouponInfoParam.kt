/*
 * Immutable data class holding order, user, engine, market, contact, brand, factory and sales-unit
 * text fields plus a list of CheckImage entries.
 */
package com.mimenex.home.model.param

/**
 * Strings default to null and checkPic to an empty list, so callers pass only known fields by
 * name; copy and equals cover all nineteen fields.
 */
data class ScanCouponInfoParam(
    val orderNo: String? = null,
    val userCode: String? = null,
    val engineNo: String? = null,
    val buyDate: String? = null,
    val engineSerier: String? = null,
    val engineModel: String? = null,
    val industry: String? = null,
    val industryCode: String? = null,
    val marketCode: String? = null,
    val marketName: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val checkPic: List<CheckImage> = emptyList(),
    val brandCode: String? = null,
    val brandName: String? = null,
    val factoryCode: String? = null,
    val factoryName: String? = null,
    val salesUnit: String? = null,
    val salesUnitCode: String? = null
)
