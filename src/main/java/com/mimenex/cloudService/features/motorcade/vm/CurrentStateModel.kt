/*
 * Loads the current state of each vehicle in a fleet and exposes it as LiveData.
 * fetchMotorcadeCurrentStateDetail clears dataQueryOver before launching, then collects the
 * repository flow. Each successful emission replaces the whole response object, and also the
 * vehicle list when that list is non-empty. A failed response only shows a toast, leaving
 * dataQueryOver false and both values as they were.
 */
package com.mimenex.cloudService.features.motorcade.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.SingleVehicleInfoDtoListModule
import com.mimenex.cloudService.model.response.SingleVehicleStateDetailDto
import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CurrentStateModel @Inject constructor(
    private val repositoryCloudServiceMotorcade: RepositoryCloudServiceMotorcade
) : BaseViewModel() {
    /**
     * 数据是否请求完毕
     */
    val dataQueryOver = MutableLiveData(false)

    private val _motorcadeCurrentStateDetail = MutableLiveData<SingleVehicleInfoDtoListModule>()
    val motorcadeCurrentStateDetail: LiveData<SingleVehicleInfoDtoListModule> = _motorcadeCurrentStateDetail

    private val _singleVehicleStateDetailDto = MutableLiveData<List<SingleVehicleStateDetailDto>>()
    val singleVehicleStateDetailDto: LiveData<List<SingleVehicleStateDetailDto>> = _singleVehicleStateDetailDto

    /**
     * 车队当前状态详情
     */
    fun fetchMotorcadeCurrentStateDetail(
        motorcadeId: Long,
    ) {
        // This is set synchronously, before the coroutine starts, so the caller must be on the
        // main thread.
        dataQueryOver.value = false
        viewModelScope.launch {
            repositoryCloudServiceMotorcade.getMotorcadeVehicleState(
                motorcadeId
            ).collectLatest {
                if (!it.success) {
                    ToastUtils.showLong(it.error?.errorMessage)
                    return@collectLatest
                }
                _motorcadeCurrentStateDetail.value = it.data ?: SingleVehicleInfoDtoListModule()
                // For a null or empty list, singleVehicleStateDetailDto keeps its last value and
                // only the wrapper object above is replaced.
                if (it.data?.singleVehicleInfoDtoList.isNullOrEmpty()) {
                    dataQueryOver.value = true
                    return@collectLatest
                }
                _singleVehicleStateDetailDto.value =
                    it.data?.singleVehicleInfoDtoList
                dataQueryOver.value = true
            }
        }

    }

}
