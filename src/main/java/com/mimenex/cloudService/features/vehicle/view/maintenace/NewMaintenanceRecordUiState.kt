/*
 * Holds nullable fields for a new maintenance record, each defaulting to null, so a default
 * instance sets nothing.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

data class NewMaintenanceRecordUiState (
    val engineNo: String? = null,
    val dt: String? = null,
    val useMileage: String? = null,
    val maintenContentIds: List<Int>? = null,
    val stationName: String? = null,
    val stationPhone: String? = null,
)
