/*
 * Loads BMS information for one vehicle and publishes it through LiveData. A call first resets the
 * completion flag, then collects the repository flow in viewModelScope. Each successful emission
 * sets both the data and the flag.
 */
package com.mimenex.cloudService.features.batterypower.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.BmsInfoDTO
import com.mimenex.cloudService.respository.RepositoryCloudServiceBattery
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BmsInfoModel @Inject constructor(
    private val repositoryCloudServiceBattery: RepositoryCloudServiceBattery
) : BaseViewModel() {
    val dataQueryOver = MutableLiveData(false)
    private val _bmsInfo = MutableLiveData<BmsInfoDTO?>()
    val bmsInfo:  LiveData<BmsInfoDTO?> = _bmsInfo

    fun fetchMotorcadeDriveScoreDetail(vin: String) {
        dataQueryOver.value = false
        // viewModelScope cancels this collection when the view model is cleared.
        viewModelScope.launch {
            // collectLatest cancels the handling of an older emission when a newer one arrives.
            repositoryCloudServiceBattery.getBmsInfoDTO(vin).collectLatest {
                if (it.success) {
                    // A successful response without data still publishes an empty BmsInfoDTO, so
                    // observers never get null on success.
                    _bmsInfo.value = it.data ?: BmsInfoDTO()
                    dataQueryOver.value = true
                } else {
                    // On failure only a toast is shown, so dataQueryOver stays false.
                    ToastUtils.showLong(it.error?.errorMessage)
                }
            }
        }
    }

}
