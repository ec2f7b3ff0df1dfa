/*
 * Bundles the maintenance info list, its view state and a refreshing flag into one value.
 */
package com.mimenex.home.view.service.maintenance.record

import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.model.response.EngineMaintenanceInfo

data class MaintenanceOrderUiState(
    val items: List<EngineMaintenanceInfo>,
    val viewState: ViewState,
    val isRefreshing: Boolean
)
