/*
 * Loads the appointment list once when created and exposes the result as Compose-observable state.
 * The repository flow is collected in viewModelScope, and each response becomes a copy of the
 * current state that replaces uiState, which only this class can set.
 */
package com.mimenex.home.view.service.appointment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.repository.RepositoryHome
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class AppointmentListViewModel @Inject constructor(
    private val homeService: RepositoryHome
) : BaseViewModel() {

    /**
     * Starts as Loading with no items until the first response arrives.
     */
    var uiState by mutableStateOf(
        AppointmentListUiState(
            viewState = ViewState.Loading,
            items = emptyList()
        )
    )
        private set

    init {
        viewModelScope.launch {
            loadAppointmentList()
        }
    }

    private fun emitState(newUiState: AppointmentListUiState) {
        viewModelScope.launch {
            uiState = newUiState
        }
    }

    private suspend fun loadAppointmentList() {
        return homeService.appointmentList().collectLatest {
            // A success with null data shows an empty list, not an error.
            if (it.success) {
                emitState(
                    uiState.copy(
                        viewState = ViewState.Success,
                        items = it.data ?: emptyList(),
                    )
                )
            } else {
                // On failure only viewState changes, so items from an earlier success stay shown.
                emitState(
                    uiState.copy(
                        viewState = ViewState.Error(it.error!!),
                    )
                )
            }
        }
    }

    fun onBack() = navigateUp()
}
