package com.mimenex.cloudService.model.param

/**
 * 新保养记录
 *
 */
data class NewMaintenanceRecord(
    val engineNo: String? = null,
    val dt: String? = null,
    val useMileage: Int? = null,
    val maintenContentIds: List<Int>? = null,
    val stationName: String? = null,
    val stationPhone: String? = null
)
