package com.mimenex.cloudService.features.machinery.vm

/**
 *  油量记录
 */
data class FuelPurchaseRecord(
        var oilCount: String? = null,
        var tankLevel:String? = null,
        var money: String? = null
)
