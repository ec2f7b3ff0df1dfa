/*
 * Loads battery-management statistics for a vehicle from the battery repository and publishes each
 * result as LiveData for a screen to observe. Each of the four request methods sets the shared
 * dataQueryOver flag to false, then launches a coroutine in viewModelScope that collects the
 * repository flow. On success it stores the payload, or an empty default when the payload is null,
 * and sets the flag to true. On failure it shows the error message as a long toast and leaves both
 * the data and the flag unchanged.
 */
package com.mimenex.cloudService.features.batterypower.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.BmsColumnarDTO
import com.mimenex.cloudService.model.response.BmsDataMapDTO
import com.mimenex.cloudService.model.response.BmsWorkStatisticDTO
import com.mimenex.cloudService.respository.RepositoryCloudServiceBattery
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BmsOperationStatisticsModel @Inject constructor(private val repositoryCloudServiceBattery: RepositoryCloudServiceBattery) :
    BaseViewModel() {
    /**
     * Shared by all four requests: any call sets it false and any successful emission sets it
     * true, so it does not tell which request finished.
     */
    val dataQueryOver = MutableLiveData(false)
    private val _statisticData: MutableLiveData<BmsWorkStatisticDTO> = MutableLiveData()
    val statisticData: LiveData<BmsWorkStatisticDTO>
        get() = _statisticData

    private val _batteryCapacity: MutableLiveData<List<BmsDataMapDTO>> = MutableLiveData()
    val batteryCapacity: LiveData<List<BmsDataMapDTO>>
        get() = _batteryCapacity

    private val _runTime: MutableLiveData<List<BmsColumnarDTO>> = MutableLiveData()
    val runTime: LiveData<List<BmsColumnarDTO>>
        get() = _runTime

    private val _runHistory: MutableLiveData<List<BmsColumnarDTO>> = MutableLiveData()
    val runHistory: LiveData<List<BmsColumnarDTO>>
        get() = _runHistory

    fun bmsWorkStatics(vin: String, type: Int) {
        dataQueryOver.value = false
        viewModelScope.launch {
            repositoryCloudServiceBattery.bmsWorkStatics(vin, type).collectLatest {
                if (!it.success) {
                    ToastUtils.showLong(it.error?.errorMessage)
                    // Returning here skips the flag update, so after a failure dataQueryOver stays
                    // false and the previous statisticData value is kept.
                    return@collectLatest
                }
                // A null payload becomes a default-constructed DTO, so observers always receive a
                // non-null value.
                _statisticData.value = it.data ?: BmsWorkStatisticDTO()
                dataQueryOver.value = true
            }
        }
    }

    fun bmsDataMap(vin: String, type: Int, timeType: Int) {
        dataQueryOver.value = false
        viewModelScope.launch {
            repositoryCloudServiceBattery.bmsDataMap(vin, type, timeType).collectLatest {
                if (!it.success) {
                    ToastUtils.showLong(it.error?.errorMessage)
                    return@collectLatest
                }
                // A null payload publishes an empty list, which replaces any earlier list rather
                // than keeping it.
                _batteryCapacity.value = it.data ?: listOf()
                dataQueryOver.value = true
            }
        }
    }

    /**
     * Unlike the other list requests, this one passes no type to the repository, only vin and
     * timeType.
     */
    fun bmsColumnar(vin: String, timeType: Int) {
        dataQueryOver.value = false
        viewModelScope.launch {
            repositoryCloudServiceBattery.bmsDataColumnar(vin, timeType).collectLatest {
                if (!it.success) {
                    ToastUtils.showLong(it.error?.errorMessage)
                    return@collectLatest
                }
                _runTime.value = it.data ?: listOf()
                dataQueryOver.value = true
            }
        }
    }

    fun bmsColumnarHistory(vin: String, type: Int, timeType: Int) {
        dataQueryOver.value = false
        viewModelScope.launch {
            repositoryCloudServiceBattery.bmsDataColumnarHistory(vin, type, timeType).collectLatest {
                if (!it.success) {
                    ToastUtils.showLong(it.error?.errorMessage)
                    return@collectLatest
                }
                // Stored separately from _runTime, so the history chart and the current chart
                // update independently.
                _runHistory.value = it.data ?: listOf()
                dataQueryOver.value = true
            }
        }
    }
}
