/*
 * Loads a motorcade's fuel-consumption detail through the repository and exposes it to observers
 * as LiveData. Each fetch clears dataQueryOver, launches a coroutine in viewModelScope and
 * collects the repository flow. Every successful result publishes the detail and, when present and
 * non-empty, the per-vehicle list, then sets dataQueryOver to true.
 */
package com.mimenex.cloudService.features.motorcade.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.MotorcadeOilConsumptionDetailInfo
import com.mimenex.cloudService.model.response.SingleOilConsumptionInfo
import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FuelConsumptionRankingModel @Inject constructor(private val repositoryCloudServiceMotorcade: RepositoryCloudServiceMotorcade) :
    BaseViewModel() {
    /**
     * Stays false after a failed result, so observers waiting for true only react to successful
     * loads.
     */
    val dataQueryOver = MutableLiveData(false)

    private val _motorcadeOilConsumptionDetail = MutableLiveData<MotorcadeOilConsumptionDetailInfo?>()
    val motorcadeOilConsumptionDetail: LiveData<MotorcadeOilConsumptionDetailInfo?> get() = _motorcadeOilConsumptionDetail

    private val _singleVehicleInfoDto = MutableLiveData<List<SingleOilConsumptionInfo>>()
    val singleVehicleInfoDto: LiveData<List<SingleOilConsumptionInfo>> get() = _singleVehicleInfoDto

    fun fetchMotorcadeOilConsumptionDetail(motorcadeId: Long) {
        dataQueryOver.value = false
        viewModelScope.launch {
            repositoryCloudServiceMotorcade.getMotorcadeOilConsumptionDetail(motorcadeId)
                .collectLatest {
                    if (it.success) {
                        // A null payload still publishes a default-constructed detail, so
                        // observers receive a non-null value after success.
                        _motorcadeOilConsumptionDetail.value = it.data ?: MotorcadeOilConsumptionDetailInfo()
                        // A missing or empty list leaves the previous per-vehicle value in place
                        // rather than clearing it.
                        it.data?.singleVehicleInfoDtoList?.let { itList ->
                            if (itList.isNotEmpty()) {
                                _singleVehicleInfoDto.value = itList
                            }
                        }
                        dataQueryOver.value = true
                    } else {
                        ToastUtils.showLong(it.error?.errorMessage)
                    }
                }
        }
    }

}
