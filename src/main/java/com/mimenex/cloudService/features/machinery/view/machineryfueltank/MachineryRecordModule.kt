package com.mimenex.cloudService.features.machinery.view.machineryfueltank

/**
 * 行车记录bean
 */
data class MachineryRecordModule(
    val engineCode: String? = null,//发动机
    val dt: String? = null,//时间
    val location: String? = null,//地点
    val userFuelPay: String? = null,//用户加注的油费
    val userFuelVolume: String? = null//手动加注体积
)
