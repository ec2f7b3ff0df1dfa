/*
 * Holds the tracking list screen's load state together with the maintenance orders it shows.
 */
package com.mimenex.home.view.service.tracking

import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.model.response.EngineMaintenanceInfo

data class MaintenanceTrackingListUiState(
    val viewState: ViewState,
    val items: List<EngineMaintenanceInfo>
)
