/*
 * Loads a machinery inspection report for an engine code from a repository flow and exposes it as
 * LiveData. dataInit becomes true after the first successful emission, and failed emissions change
 * nothing.
 */
package com.mimenex.cloudService.features.machinery.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.VehicleInspectionReport
import com.mimenex.cloudService.respository.RepositoryCloudService
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MachineryInspectViewModel @Inject constructor(private val repositoryCloudService: RepositoryCloudService) :
    BaseViewModel() {
    val dataInit = MutableLiveData(false)
    private val _machineryInspectionInfo = MutableLiveData<VehicleInspectionReport>()
    val machineryInspectionInfo: LiveData<VehicleInspectionReport> = _machineryInspectionInfo

    /**
     * Returns once collection is launched in viewModelScope, without waiting for any result.
     */
    suspend fun getMachineryCheckReport(engineCode: String) {
        viewModelScope.launch {
            repositoryCloudService.getMachineryCheckReport(engineCode).collectLatest {
                if (it.success) {
                    // A successful response with null data still publishes an empty
                    // VehicleInspectionReport, so observers get a value on every success.
                    _machineryInspectionInfo.value = it.data ?: VehicleInspectionReport()
                    dataInit.value = true
                }
            }
        }
    }

}
