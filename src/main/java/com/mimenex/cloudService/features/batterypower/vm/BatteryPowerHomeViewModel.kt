/*
 * Exposes real-time machinery data for a battery-powered vehicle screen as read-only LiveData
 * backed by a private mutable holder, plus a completion flag that observers can watch for a query.
 */
package com.mimenex.cloudService.features.batterypower.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.MachineryRealData
import com.mimenex.cloudService.respository.RepositoryCloudServiceBattery
import javax.inject.Inject

class BatteryPowerHomeViewModel @Inject constructor(
    private val repositoryCloudServiceBattery: RepositoryCloudServiceBattery
) : BaseViewModel() {

    private val _vehicleData = MutableLiveData<MachineryRealData?>()
    /**
     * Views observe this read-only alias, so only this class can set the data.
     */
    val vehicleData: LiveData<MachineryRealData?> = _vehicleData
    val dataQueryOver = MutableLiveData(false)
}
