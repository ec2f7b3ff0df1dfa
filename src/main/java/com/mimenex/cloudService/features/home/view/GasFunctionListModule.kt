package com.mimenex.cloudService.features.home.view

/**
 * @ClassName GasFunctionListModule.
 * 车型功能项
 */

data class GasFunctionListModule(
    var motorcade: Int? = 1301,          //车队管理
    var gasRank: Int? = 1301,            //气耗排名
    var vehicleAnalysis: Int? = 1301,    //车型分析
    var ota: Int? = 1301,                //OTA升级
    var threeData: Int? = 1303,          //三巨诊断
    var vehicleInspect: Int? = 1301,     //车辆体检
    var fuelTankLevel: Int? = 1301,      //油量液位
    var customizedEcoVersion: Int? = 1301, //定制ECO版本
    var maintenanceRecord: Int? = 1301,  //保养规范
    var vehicleLocation: Int? = 1301,    //车辆定位
    var monthlyData: Int? = 1301,        //月度数据
    var drivingAdvice: Int? = 1301      //驾驶建议
)
