/*
 * Loads maintenance plans, maintenance records and ELD maintenance records for an engine code and
 * exposes them to the UI. Plans and records are collected into private mutable lists that callers
 * read through read-only getters, and dataInit turns true once records arrive. The ELD query
 * instead builds a MaintenanceEldListUiState in Compose state and raises dataInitForEld. Each
 * query launches in viewModelScope and returns right after launching, so callers watch the flags
 * or uiState rather than the suspend call. A failed response shows a long toast.
 */
package com.mimenex.cloudService.features.vehicle.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.features.vehicle.view.maintenace.MaintenanceEldListUiState
import com.mimenex.cloudService.features.vehicle.view.maintenace.ViewState
import com.mimenex.cloudService.model.response.MaintenancePlan
import com.mimenex.cloudService.model.response.MaintenanceRecord
import com.mimenex.cloudService.respository.RepositoryCloudService
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MaintenanceRecordViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseViewModel() {
    var maintenancePlanInfoList by mutableStateOf<List<MaintenanceInfo>>(emptyList())
    var maintenanceRecordInfoList by mutableStateOf<List<MaintenanceInfo>>(emptyList())
    val dataInit = MutableLiveData(false)

    val dataInitForEld = MutableLiveData(false)
    /**
     * The getters return the backing lists themselves, so a reader sees later clears and
     * additions.
     */
    val maintenancePlanList: List<MaintenancePlan>
        get() = _maintenancePlanList
    val maintenanceRecordList: List<MaintenanceRecord>
        get() = _maintenanceRecordList
    private val _maintenancePlanList = mutableListOf<MaintenancePlan>()
    private val _maintenanceRecordList = mutableListOf<MaintenanceRecord>()
    /**
     * Each new query cancels the previous job before clearing the list, so an older collector
     * cannot append to the new results.
     */
    private var maintenancePlanJob: Job? = null
    private var maintenanceRecordJob: Job? = null

    var uiState by mutableStateOf(MaintenanceEldListUiState(viewState = ViewState.Loading, items = emptyList()))
        private set

    /**
     * The assignment runs in a launched coroutine, so uiState changes after the caller continues,
     * not at once.
     */
    private fun emitState(newUiState: MaintenanceEldListUiState) {
        viewModelScope.launch {
            uiState = newUiState
        }
    }


    suspend fun queryMaintenancePlan(engineCode: String) {
        maintenancePlanJob?.cancel()
        maintenancePlanJob = viewModelScope.launch {
            _maintenancePlanList.clear()
            repositoryCloudService.getMaintenancePlan(engineCode)
                .collectLatest {
                    if (!it.success) {
                        ToastUtils.showLong(it.error?.errorMessage)
                        return@collectLatest
                    }
                    // Each successful emission is appended, and null data adds nothing.
                    _maintenancePlanList.addAll(it.data ?: listOf())
                }
        }
    }

    suspend fun queryMaintenanceRecord(engineCode: String) {
        maintenanceRecordJob?.cancel()
        maintenanceRecordJob = viewModelScope.launch {
            _maintenanceRecordList.clear()
            repositoryCloudService.getMaintenanceRecords(engineCode)
                .collectLatest {
                    if (!it.success) {
                        ToastUtils.showLong(it.error?.errorMessage)
                        return@collectLatest
                    }
                    _maintenanceRecordList.addAll(it.data ?: listOf())
                    // This turns true on every successful emission, even when the list is empty.
                    dataInit.value = true
                }
        }
    }

    suspend fun getMaintenanceRecordsForEld(engineCode: String) {
        // Unlike the other queries, this launch is not stored, so an earlier call keeps running.
        viewModelScope.launch {
            repositoryCloudService.getMaintenanceRecordsForEld(engineCode)
                .collectLatest {
                    if (!it.success) {
                        ToastUtils.showLong(it.error?.errorMessage)
                        emitState(uiState.copy(viewState = ViewState.Error(it.error!!)))
                        // The flag is set on both the error and the success paths, so observers
                        // stop waiting either way.
                        dataInitForEld.value = true
                        return@collectLatest
                    }
                    val data = it.data
                    emitState(uiState.copy(viewState = ViewState.Success, items = data ?: listOf()))
                    dataInitForEld.value = true
                }
        }
    }

}
