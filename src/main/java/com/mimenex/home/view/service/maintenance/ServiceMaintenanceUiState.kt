/*
 * Maintenance screen state: the load status, an engine list that defaults to empty, and an
 * optional selected engine.
 */
package com.mimenex.home.view.service.maintenance

import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.model.response.EngineInfo

data class ServiceMaintenanceUiState(
    val viewState: ViewState,
    val selected: EngineInfo? = null,
    val engineItems: List<EngineInfo> = emptyList(),
)
