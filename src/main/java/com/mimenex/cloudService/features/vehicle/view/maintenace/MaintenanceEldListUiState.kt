/*
 * Pairs the current view state with the maintenance records a list shows.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import com.mimenex.cloudService.model.response.MaintenanceRecordEld

data class MaintenanceEldListUiState(
    val viewState : ViewState,
    val items: List<MaintenanceRecordEld>
)
