/*
 * Loads the fuel consumption ranking for an engine code and a day count. fetchOilConsumeRankInfo
 * clears dataQueryOver and then collects the repository flow in viewModelScope. On success it
 * stores the data, or an empty OilConsumeRankInfo if none came back. On failure it shows a long
 * toast with the error message. Each emission then sets dataQueryOver to true, so the flag marks
 * when loading has finished.
 */
package com.mimenex.cloudService.features.vehicle.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.OilConsumeRankInfo
import com.mimenex.cloudService.respository.RepositoryCloudService

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OilRankViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseViewModel() {

    /**
     * Stays false while a request is in flight.
     */
    val dataQueryOver = MutableLiveData<Boolean>(false)

    private val _oilConsumeRankData = MutableLiveData<OilConsumeRankInfo>()
    val oilConsumeRankData: LiveData<OilConsumeRankInfo> = _oilConsumeRankData

    /**
     * 获取油耗排名数据
     */
    fun fetchOilConsumeRankInfo(engineCode: String, dayNumber: String) {
        // Reset before launching so that a repeated query reads as in progress again.
        dataQueryOver.value = false
        viewModelScope.launch {
             repositoryCloudService.getOilConsumeRank(engineCode, dayNumber).collectLatest {
                if (!it.success) {
                    // On failure, oilConsumeRankData keeps whatever it held before.
                    ToastUtils.showLong(it.error?.errorMessage)
                    dataQueryOver.value = true
                    return@collectLatest
                }
                _oilConsumeRankData.value = it.data ?: OilConsumeRankInfo()
                dataQueryOver.value = true
            }
        }
    }

}
