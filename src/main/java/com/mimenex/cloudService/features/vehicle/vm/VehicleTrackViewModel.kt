/*
 * Fetches a vehicle's track points for one engine code over a date range held as Compose state.
 * The points are published through a StateFlow, and a LiveData readiness flag marks when they are
 * loaded. Callers may change startDate and endDate before calling getVehicleTrack, which clears
 * the list and resets the flag, then fills both from the repository's flow.
 */
package com.mimenex.cloudService.features.vehicle.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.VehicleTrackInfo
import com.mimenex.cloudService.respository.RepositoryCloudService
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VehicleTrackViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseViewModel() {

    val dataInit = MutableLiveData(false)

    private val _vehicleTrackList: MutableStateFlow<MutableList<VehicleTrackInfo>> =
        MutableStateFlow(mutableListOf())
    val vehicleTrackList: StateFlow<List<VehicleTrackInfo>> = _vehicleTrackList.asStateFlow()

    /**
     * The range defaults to yesterday through today as ISO local-date text, which is passed to the
     * repository unchanged.
     */
    var startDate by mutableStateOf(LocalDate.now().minusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE))
    var endDate by mutableStateOf(LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE))

    suspend fun getVehicleTrack(engineCode: String) {
        viewModelScope.launch {
            // Replaces the current list with a new empty one so observers see it cleared.
            _vehicleTrackList.value = mutableListOf()
            // Reset before the request so an earlier success does not mark the new, still-empty
            // list as ready.
            dataInit.value = false
            repositoryCloudService.getVehicleTrack(engineCode, startDate, endDate).collectLatest {
                if (it.success) {
                    _vehicleTrackList.tryEmit(it.data?.toMutableList() ?: mutableListOf())
                    dataInit.value = true
                } else {
                    // On failure the flag stays false and the list stays empty; only a long toast
                    // reports the error.
                    ToastUtils.showLong(it.error?.errorMessage)
                }
            }
        }
    }
}
