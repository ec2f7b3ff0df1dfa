/*
 * Backs the Compose screen that lists maintenance records for one gas engine and opens the
 * add-record page. getGasMaintenanceRecords collects the repository's flow for an engine code and
 * maps each result to a UI state: Error on failure, or Success with the items. Every state change
 * goes through emitState, which writes the Compose-backed holder on viewModelScope. dataInitForEld
 * is set to true after each emission, whether it succeeded or failed.
 */
package com.mimenex.cloudService.features.gasmachinery.vm

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.ex.createRoute
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.navigation.NavRoute
import com.mimenex.cloudService.features.gasmachinery.view.maintenace.GasMaintenanceListUiState
import com.mimenex.cloudService.features.gasmachinery.view.maintenace.ViewState
import com.mimenex.cloudService.respository.RepositoryCloudService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class GasMaintenanceRecordViewModel @Inject constructor(private val repositoryCloudService: RepositoryCloudService) :
    BaseViewModel() {

    val dataInit = MutableLiveData(false)
    val dataInitForEld = MutableLiveData(false)
    /**
     * Starts as Loading with no items, so the screen shows loading until the repository's first
     * emission.
     */
    private val uiStateHolder: MutableState<GasMaintenanceListUiState> = mutableStateOf(
        GasMaintenanceListUiState(
            viewState = ViewState.Loading,
            items = emptyList(),
        )
    )

    /**
     * Reads come from Compose state, so composables that read it recompose on change, and only
     * this class can assign it.
     */
    var uiState: GasMaintenanceListUiState
        get() = uiStateHolder.value
        private set(value) {
            uiStateHolder.value = value
        }

    /**
     * The assignment runs inside a launched coroutine, so it is dispatched rather than applied
     * synchronously in the caller.
     */
    internal fun emitState(newUiState: GasMaintenanceListUiState) {
        viewModelScope.launch {
            uiState = newUiState
        }
    }

    fun handleAddRecordClick(engineCode: String) {
        // For example, engineCode "E1" fills the route's "engineCode" argument through
        // createRoute.
        navigateTo(NavRoute.AddGasMaintenanceRecordPageRoute.route.createRoute(mapOf("engineCode" to engineCode)))
    }

    suspend fun getGasMaintenanceRecords(engineCode: String) {
        viewModelScope.launch {
            // collectLatest cancels handling of an older value when a newer one arrives, and each
            // call to this method launches its own collector.
            repositoryCloudService.getGasMaintenanceRecords(engineCode).collectLatest {
                // On failure the current items are kept, and only the view state changes to Error.
                if (!it.success) {
                    emitState(
                        uiState.copy(
                            viewState = ViewState.Error(it.error!!)
                        )
                    )
                    dataInitForEld.value = true
                    return@collectLatest
                }
                emitState(
                    uiState.copy(
                        viewState = ViewState.Success,
                        items = it.data ?: emptyList()
                    )
                )
                dataInitForEld.value = true
            }
        }
    }
}
