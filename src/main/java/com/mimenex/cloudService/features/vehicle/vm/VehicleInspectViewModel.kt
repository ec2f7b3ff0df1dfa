/*
 * Loads one vehicle's inspection report by engine code and exposes it as LiveData, along with a
 * flag that becomes true once a response arrives. getVehicleCheckReport collects the repository's
 * flow on viewModelScope and writes into both LiveData fields.
 */
package com.mimenex.cloudService.features.vehicle.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.VehicleInspectionReport
import com.mimenex.cloudService.respository.RepositoryCloudService
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VehicleInspectViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseViewModel() {

    val dataInit = MutableLiveData(false)

    private val _vehicleInspectionInfo = MutableLiveData<VehicleInspectionReport>()
    val vehicleInspectionInfo: LiveData<VehicleInspectionReport> = _vehicleInspectionInfo

    suspend fun getVehicleCheckReport(engineCode: String) {
        viewModelScope.launch {
            repositoryCloudService.getVehicleCheckReport(engineCode).collectLatest { requestResult ->
                if (requestResult.success) {
                    // A successful result with null data stores an empty default report rather
                    // than leaving the value unset.
                    _vehicleInspectionInfo.value =
                        requestResult.data ?: VehicleInspectionReport()
                }
                // This is set on success and failure alike, so observers stop waiting even when no
                // report was stored.
                dataInit.value = true
            }
        }
    }
}
