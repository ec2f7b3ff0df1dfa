package com.mimenex.cloudService.features.vehicle.vm

/**
 *   描述：加油记录
 */
data class FuelPurchaseRecord(
    var oilCount: String? = null, // 加油升数
    var tankLevel: String? = null, // 罐位高度
    var money: String? = null // 花费金额
)
