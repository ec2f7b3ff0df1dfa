/*
 * Display fields of one maintenance record, all nullable and defaulting to null, so callers may
 * supply any subset.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

data class EldMaintenanceRecordUiState(
    val engineNo: String? = null,
    val stationName: String? = null,
    val useMileage: String? = null,
    val useType: Int? = null,
    val dt: String? = null,
    val useTime: String? = null,
)
