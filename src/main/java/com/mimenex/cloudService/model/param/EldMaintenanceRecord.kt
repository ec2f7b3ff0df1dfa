package com.mimenex.cloudService.model.param

/**
 * 保养记录
 *
 */
data class EldMaintenanceRecord(
    val engineNo: String? = null,
    val stationName: String? = null,
    val useMileage: Int? = null,
    val useType: Int? = null,
    val dt: String? = null,
    val useTime: String? = null
)
