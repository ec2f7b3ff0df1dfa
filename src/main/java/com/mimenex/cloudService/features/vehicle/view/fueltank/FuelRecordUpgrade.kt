/*
 * Holds the edited values of a fuel or charging record, picked by engine code and record id.
 */
package com.mimenex.cloudService.features.vehicle.view.fueltank

/**
 * All fields, amounts included, are nullable strings.
 */
data class FuelRecordUpgrade(
        val engineCode: String? = null ,               // 引擎编号
        val recordId: String? = null ,
        val dt: String? = null ,               // 加油/加电时间
        val location: String? = null ,               // 加油/加电地点
        val userFuelPay: String? = null ,               // 加油/加电金额
        val userFuelVolume: String? = null               // 加油/加电数量
)
