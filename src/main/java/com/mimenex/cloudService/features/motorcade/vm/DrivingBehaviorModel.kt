/*
 * Loads score detail for one motorcade id through the repository and exposes it as LiveData.
 * fetchMotorcadeDriveScoreDetail resets dataQueryOver, collects the repository flow in
 * viewModelScope, and for each successful result publishes the detail and, when it has one, its
 * per-vehicle list, before setting dataQueryOver to true.
 */
package com.mimenex.cloudService.features.motorcade.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.MotorcadeDriveScoreDetailInfo
import com.mimenex.cloudService.model.response.SingleVehicleInfoDto
import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DrivingBehaviorModel @Inject constructor(
    private val repositoryCloudServiceMotorcade: RepositoryCloudServiceMotorcade
): BaseViewModel() {
    val dataQueryOver = MutableLiveData(false)
    //车队当日驾驶评分明细请求返回结果
    private val _motorcadeDriveScoreDetail = MutableLiveData<MotorcadeDriveScoreDetailInfo>()
    val motorcadeDriveScoreDetail: LiveData<MotorcadeDriveScoreDetailInfo> = _motorcadeDriveScoreDetail


    private val _singleVehicleInfoDto = MutableLiveData<List<SingleVehicleInfoDto>>()
    val singleVehicleInfoDto: LiveData<List<SingleVehicleInfoDto>> = _singleVehicleInfoDto

    /**
     * 车队当日驾驶评分明细
     * */
    fun fetchMotorcadeDriveScoreDetail(motorcadeId: Long) {
        // Cleared before launching so observers can tell a new query is pending; it turns true
        // again only after a successful emission.
        dataQueryOver.value = false
        viewModelScope.launch {
            repositoryCloudServiceMotorcade.getMotorcadeDriveScoreDetail(motorcadeId).collectLatest {
                if (!it.success) {
                    ToastUtils.showLong(it.error?.errorMessage)
                    // On failure only the error message is toasted; this return skips the flag
                    // update, so dataQueryOver stays false.
                    return@collectLatest
                } else {
                    // A success with null data still publishes a default-constructed detail rather
                    // than leaving the old one.
                    _motorcadeDriveScoreDetail.value =  it.data ?: MotorcadeDriveScoreDetailInfo()
                    // A null or empty vehicle list publishes nothing, so observers keep the list
                    // from an earlier result.
                    if(it.data?.singleVehicleInfoDtoList != null && it.data?.singleVehicleInfoDtoList!!.isNotEmpty()){
                        _singleVehicleInfoDto.value = it.data?.singleVehicleInfoDtoList!!
                    }
                }
                dataQueryOver.value = true
            }
        }
    }
}
