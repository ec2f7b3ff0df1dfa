/*
 * Immutable snapshot of the appointment list screen: its load status and the appointments it
 * shows.
 */
package com.mimenex.home.view.service.appointment

import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.model.response.AppointmentInfo

data class AppointmentListUiState(
    val viewState: ViewState,
    val items: List<AppointmentInfo>
)
