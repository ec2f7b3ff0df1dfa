/*
 * Loads maintenance orders from the home repository into Compose state for the tracking list
 * screen. onResume starts a query whose successful results replace the items and set Success
 * through emitState; unsuccessful results change nothing, so the screen stays Loading until a
 * first success.
 */
package com.mimenex.home.view.service.tracking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.repository.RepositoryHome
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class MaintenanceTrackingListViewModel @Inject constructor(

    // Repositories
    private val homeService: RepositoryHome

) : BaseViewModel() {

    // Private setter keeps the state read-only outside the view model
    var uiState by mutableStateOf(
        MaintenanceTrackingListUiState(
            viewState = ViewState.Loading,
            items = listOf()
        )
    )
        private set

    /**
     * Each call launches another query without cancelling earlier ones, so the list refreshes
     * every time the screen resumes.
     */
    fun onResume() {
        viewModelScope.launch {
            queryEngineMaintenanceList()
        }
    }

    private suspend fun queryEngineMaintenanceList() {
        homeService.queryMaintenanceOrder().collectLatest { result ->
            // Only successful responses update the list
            if (result.success) {
                emitState(
                    uiState.copy(
                        items = result.data ?: emptyList(),
                        viewState = ViewState.Success,
                    )
                )
            }
        }
    }

    private fun emitState(newUiState: MaintenanceTrackingListUiState) {
        viewModelScope.launch {
            uiState = newUiState
        }
    }

}
