package com.mimenex.cloudService.model.param

/**
 * Same fields as FuelRecord, plus idString holding the record id.
 */
data class FuelRecordOfUpdate(
    val engineCode: String? = null,//发动机编号
    val idString: String? = null, // 记录id
    val dt: String? = null,//加油时间
    val location: String? = null,//加油地址
    val userFuelPay: Double? = null,//加油金额
    val userFuelVolume: Double? = null//加油升数
)
