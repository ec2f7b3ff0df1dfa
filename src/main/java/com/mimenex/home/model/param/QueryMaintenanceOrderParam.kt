package com.mimenex.home.model.param

/**
 * 工单参数
 */
data class QueryMaintenanceOrderParam(
    val state: Int = 0 // 工单状态
)
