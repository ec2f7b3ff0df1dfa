package com.mimenex.cloudService.model.param

/**
 * All fields default to null, so a record may carry any subset.
 */
data class FuelRecord(
    val engineCode: String? = null,//	发动机编号
    val dt: String? = null,//加油时间
    val location: String? = null,//加油地址
    val userFuelPay: Double? = null,//加油金额
    val userFuelVolume: Double? = null//加油升数
)
