package com.mimenex.cloudService.model.response

/**
 * Every field is nullable and defaults to null, so an instance can be built from any subset of
 * values; callers must handle null for each one.
 */
data class MonthlyDataInfo(
    val attendance: Int? = null,//到勤率
    val attendanceRank: Int? = null,//到勤率排名
    val driveDescribe: String? = null,//驾驶行为描述
    val driveScore: Int? = null,//驾驶行为评分
    val engineCode: String? = null,//发动机型号
    val odometer: Double? = null,//本月总里程
    val oilConsumptionAverageValue: Double? = null,//本月平均油耗
    val oilConsumptionBestDate: String? = null,//本月最省油时间
    val oilConsumptionBestValue: Double? = null,//本月最省油油耗
    val oilConsumptionRank: Int? = null,//本月油耗排名
    val oilConsumptionScore: Int? = null,//本月油耗评分
    val routeAreaList: MutableList<String>? = null,//本月出勤线路、区域
    val softwareVersion: String? = null,//软件版本
    val vehicleAbnormalCount: Int? = null,//车辆数捷报 -- 异常
    val vehicleGoodCount: Int? = null,//车辆数捷报     -- 优
    val vehicleNoDataCount: Int? = null,//车辆数捷报     -- 无
    val vehicleOrdinaryCount: Int? = null,//车辆数捷报     -- 中
    val vehiclePlateCode: String? = null,//车牌号码
)
