package com.mimenex.cloudService.model.response

/*
*
* 车辆数据及日期
*
* */
data class VehicleDataMapDTO(
    val data: String? = null, // 数据
    val dt: String? = null // 日期
)
