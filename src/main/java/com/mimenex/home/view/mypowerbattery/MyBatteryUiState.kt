/*
 * Holds the battery screen's load status together with the battery list it currently shows.
 */
package com.mimenex.home.view.mypowerbattery

import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.model.response.BatteryInfo

data class MyBatteryUiState(
    val viewState: ViewState,
    val items: List<BatteryInfo>
)
