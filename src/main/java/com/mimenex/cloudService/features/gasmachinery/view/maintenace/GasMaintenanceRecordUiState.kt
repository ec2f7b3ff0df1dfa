/*
 * Holds one maintenance record's fields for display; each is nullable and defaults to null.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

data class GasMaintenanceRecordUiState(
    val engineNo: String? = null,
    val stationName: String? = null,
    val useMileage: String? = null,
    val useType: Int? = null,
    val dt: String? = null,
    val useTime: String? = null,
)
