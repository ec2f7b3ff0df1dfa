/*
 * Read-only screen state that pairs a ViewState with the EngineInfo items to show.
 */
package com.mimenex.home.view.myengine

import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.model.response.EngineInfo

data class MyEngineUiState(
    val viewState: ViewState,
    val items: List<EngineInfo>
)
