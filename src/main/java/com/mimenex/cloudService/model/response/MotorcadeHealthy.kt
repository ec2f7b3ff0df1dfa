/*
 * Holds a health summary: grade, grade name (default "--"), vehicle count and per-vehicle detail
 * list.
 */
package com.mimenex.cloudService.model.response

data class MotorcadeHealthy(
    val checkGrade: Int? = null,  // 检查结果等级
    val checkResultGrade: String? = "--",  // 检查结果等级名称
    val singleVehicleInfoDtoList: List<SingleMotorcadeHealthyDetailDto>? = emptyList(),  // 单车详情列表
    val vehicleCount: Int? = null  // 车辆数
)
