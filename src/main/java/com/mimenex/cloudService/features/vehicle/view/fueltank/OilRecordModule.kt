package com.mimenex.cloudService.features.vehicle.view.fueltank

/**
 * 加油/加电记录
 */
data class OilRecordModule(
        val engineCode: String? = null ,               // 引擎编号
        val dt: String? = null ,               // 加油/加电时间
        val location: String? = null ,               // 加油/加电地点
        val userFuelPay: String? = null ,               // 加油/加电金额
        val userFuelVolume: String? = null               // 加油/加电数量
)
