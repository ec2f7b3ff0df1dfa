package com.mimenex.cloudService.model.param

// 发动机柱状图数据
data class VehicleColumnar(
    val createTimeBegin: String? = null,
    val createTimeEnd: String?= null,
    val engineCode: String? = null,
    val name: String?= null
)
