/*
 * Carries a machine's home-page summary with every field nullable: fuel level, consumption score
 * and rank, seven- and thirty-day figures, and position.
 */
package com.mimenex.cloudService.model.response

data class MachineryCloudServeHomePageDto(
    val fuelLiquidLevel: String? = null,          // 油箱液位
    val oilConsumeScore: Int? = null,             // 油耗得分
    val oilConsumptionRank: Int? = null,          // 油耗排名
    val sevenDayAvgOilConsume: String? = null,    // 七天日均油耗
    val sevenDayWorkingHour: String? = null,      // 七天工时
    val thirtyDayAttendanceRate: String? = null,  // 三十天出勤率
    val vehiclePositionDto: VehiclePositionDto? = null // 车辆位置信息
)
