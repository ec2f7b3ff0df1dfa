/*
 * Loads the fault details of one motorcade from the repository flow and exposes them as LiveData.
 * dataQueryOver turns true after every processed result, successful or not, so the screen can stop
 * waiting. Nothing here sets it back to false.
 */
package com.mimenex.cloudService.features.motorcade.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.MotorcadeFaultDetail
import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * @describe：车队故障 ViewModel
 */
class FaultyVehicleModel @Inject constructor(
    private val repositoryCloudServiceMotorcade: RepositoryCloudServiceMotorcade
) : BaseViewModel() {
    // 数据查询完毕（不考虑是否成功）
    val dataQueryOver = MutableLiveData(false)

    private val _motorcadeFaultDetail = MutableLiveData<List<MotorcadeFaultDetail>>()

    /** 车辆故障详细信息列表 */
    val motorcadeFaultDetail: LiveData<List<MotorcadeFaultDetail>> = _motorcadeFaultDetail

    /**
     * 获取车辆故障详细信息列表
     * @param motorcadeId 车队id
     */
    fun fetchMotorcadeFaultDetail(
        motorcadeId: Long
    ) {
        // Each call starts a new collector in viewModelScope, so overlapping calls run side by
        // side until the scope is cleared.
        viewModelScope.launch {
            val motorcadeFaultDetailFlow = repositoryCloudServiceMotorcade.getMotorcadeFaultDetail(motorcadeId)
            // collectLatest cancels the handling of an older emission when a newer one arrives.
            // Only the newest result is applied in full.
            motorcadeFaultDetailFlow.collectLatest { result ->
                if (!result.success) {
                    // On failure the flag is still set and the error text is shown as a long
                    // toast, while the previous list is kept.
                    dataQueryOver.value = true
                    ToastUtils.showLong(result.error?.errorMessage)
                    return@collectLatest
                }
                // A null or empty list does not replace earlier data, so observers keep the last
                // non-empty result.
                if (!result.data.isNullOrEmpty()) {
                    _motorcadeFaultDetail.value = result.data
                }
                dataQueryOver.value = true
            }
        }
    }
}
