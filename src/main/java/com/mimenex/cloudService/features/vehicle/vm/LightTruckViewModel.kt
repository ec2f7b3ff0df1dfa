/*
 * Holds UI state for a view with a speed-percentage column chart and an OTA state, each exposed
 * read-only. The chart starts filled with placeholder columns, and the OTA state starts as
 * OTAUpgradeFail. Nothing here changes either value afterwards.
 */
package com.mimenex.cloudService.features.vehicle.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.respository.RepositoryCloudService

import javax.inject.Inject

/**
 * 描述：轻量化功能界面的 ViewModel
 */
class LightTruckViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService

) : BaseViewModel() {
    // 定义一个私有的可变 LiveData
    private val _percentSpeedInfo = MutableLiveData<List<ColumnarDTO>>()

    // 暴露一个不可变的 LiveData 给外部，外部只能观察不能修改
    val percentSpeedInfo: LiveData<List<ColumnarDTO>> get() = _percentSpeedInfo


    // 定义一个私有的可变 LiveData
    private val _otaCurrentState = MutableLiveData<OtaCurrentState>(OtaCurrentState.OTAUpgradeFail)

    // 暴露一个不可变的 LiveData 给外部，外部只能观察不能修改
    val otaCurrentState: LiveData<OtaCurrentState> get() = _otaCurrentState

    /**
     * This runs at construction, so the first observer already sees the placeholder list.
     */
    init {
        // 初始化的时候 初始化控件数据
        initPercentSpeedInfo()
    }

    /*===========初始化最大车速百分比上报数据===========*/
    private fun initPercentSpeedInfo() {
        //进行空数据初始化
        _percentSpeedInfo.value = List(5) {
            // List(5) calls this lambda once per index, which builds five separate but identical
            // entries.
            ColumnarDTO(1, "30", 10, 10, 0, "2024-7-29")
        }
    }


}
