package com.mimenex.cloudService.model.param

// 发动机详情
data class VehicleDetail(
    val createTimeBegin: String? = null,
    val createTimeEnd: String? = null,
    val engineCode: String? = null
)
