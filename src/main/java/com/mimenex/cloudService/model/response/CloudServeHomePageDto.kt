package com.mimenex.cloudService.model.response

/**
 * 玩转云服务-云服务详情 返回值
 */
data class CloudServeHomePageDto(
    val avgOilConsume: String?=null, // 平均油耗
    val checkScore: String?=null, // 体检评分
    val checkScoreResult: String?=null,  // 体检初次体检
    val dataFlag: Int?=null,  // 体检状态
    val economizeOil: String?=null,  // 节约油量
    val fuelLiquidLevel: String?=null,  // 油液位
    val odometer: String?=null,  // 行驶里程
    val oilConsumeScore: Int?=null,  // 实时油耗评分
    val oilConsumeUnit: String?=null,  // 油耗单位
    val oilConsumptionRank: Int?=null,  // 油耗排名
    val rectant: String?=null,
    val vehiclePositionDto: VehiclePositionDto?=null
)
