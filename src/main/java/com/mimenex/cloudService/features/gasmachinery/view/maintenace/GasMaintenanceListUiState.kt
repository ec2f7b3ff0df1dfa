/*
 * Pairs the list screen's load status with the maintenance records it displays.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

import com.mimenex.cloudService.model.response.MaintenanceRecordEld

data class GasMaintenanceListUiState(
    val viewState: ViewState,
    val items: List<MaintenanceRecordEld>,
)
