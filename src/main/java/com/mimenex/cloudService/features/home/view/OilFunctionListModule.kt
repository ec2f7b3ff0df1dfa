package com.mimenex.cloudService.features.home.view

/**
 * Every flag is a nullable Int defaulting to 1301, so an omitted argument holds 1301 while an
 * explicitly passed null stays null.
 */
data class OilFunctionListModule(
    //车队统计管理
    var motorcade:Int?=1301,
    //油耗排行
    var oilRank:Int?=1301,
    //车辆分析
    var vehicleAnalysis:Int?=1301,
    //车辆OTA升级
    var ota:Int?=1301,
    //车辆三传一插功能
    var threeData:Int?=1301,
    //车辆一件体检功能
    var vehicleInspect:Int?=1301,
    //油罐液位图模块
    var fuelTankLevel:Int?=1301,
    //短途用车
    var shortTruck:Int?=1301,
    //eco定制按版本控制
    var customizedEcoVersion:Int?=1301,
    //维保记录控制
    var maintenanceRecord:Int?=1301,
    //车辆位置控制
    var vehicleLocation:Int?=1301,
    //月度数据控制
    var monthlyData:Int?=1301,
    //驾驶建议控制
    var drivingAdvice:Int?=1301,
    //高端定制控制
    var highEndCustomization:Int?=1301,
    //游客浮动按钮功能控制
    var visitorFloatingButton:Int?=1301,
)
