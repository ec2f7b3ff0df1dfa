/*
 * Fetches health-status records for one motorcade id from the repository and publishes them as
 * LiveData. fetchMotorcadeHealthyDetail sets dataQueryOver to false, collects the repository flow
 * in viewModelScope and, after each successful emission, sets it back to true.
 */
package com.mimenex.cloudService.features.motorcade.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.MotorcadeHealthy
import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 *健康状态明细
 */
class EquipmentHealthModel @Inject constructor(
    private val repositoryCloudServiceMotorcade: RepositoryCloudServiceMotorcade
): BaseViewModel() {

    val dataQueryOver = MutableLiveData(false)
    //车队健康状态明细请求返回结果
    private val _motorcadeHealthyDetail = MutableLiveData<List<MotorcadeHealthy>>()
    val motorcadeHealthyDetail: LiveData<List<MotorcadeHealthy>> = _motorcadeHealthyDetail

    /**
     * 车队健康状态明细
     * */
    fun fetchMotorcadeHealthyDetail(motorcadeId: Long) {
        dataQueryOver.value = false
        viewModelScope.launch {
            repositoryCloudServiceMotorcade.getMotorcadeHealthyDetail(motorcadeId)
                .collectLatest {
                    if (!it.success) {
                        ToastUtils.showLong(it.error?.errorMessage)
                        // A failed result only shows its error message; returning here keeps
                        // dataQueryOver false.
                        return@collectLatest
                    } else {
                        val list = it.data
                        list?.let {
                            // Null or empty data publishes nothing, so the earlier list remains
                            // while dataQueryOver still turns true.
                            if(list.isNotEmpty()){
                                _motorcadeHealthyDetail.value = list!!
                            }
                        }
                    }
                    dataQueryOver.value = true
                }
        }
    }
}
