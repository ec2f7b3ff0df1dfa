/*
 * Holds one nullable integer per named feature, all defaulting to 1301 except threeData, which
 * defaults to 1303.
 */
package com.mimenex.cloudService.features.home.view

/**
 * Every property is a mutable var, so a shared instance can be changed after it is built.
 */
data class MachineryFunctionListModule(
    var motorcade: Int? = 1301, // 车队管理
    var gasRank: Int? = 1301, // 油气能耗专家
    var vehicleAnalysis: Int? = 1301, // 远程诊断
    var ota: Int? = 1301, // OTA
    var threeData: Int?=1303, // 三数据
    var machineryInspect: Int? =1301,//设备巡检
    var realtimeWorkCondition: Int? = 1301, // 车辆实时数据
    var fuelTankLevel: Int? = 1301,
    var vehicleLocation: Int? =1301

)
