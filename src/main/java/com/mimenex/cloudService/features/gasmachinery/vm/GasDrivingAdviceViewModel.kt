/*
 * Loads driving advice for a gas engine and publishes it through gasDrivingAdviceInfo, setting
 * dataInit to true once a response arrives.
 */
package com.mimenex.cloudService.features.gasmachinery.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.DriveProposalInfo
import com.mimenex.cloudService.respository.RepositoryCloudService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 驾驶建议model
 */
@HiltViewModel
class GasDrivingAdviceViewModel @Inject constructor(
private val repositoryCloudService: RepositoryCloudService
) : BaseViewModel() {
    //初始化标记
    val dataInit = MutableLiveData(false)
    //驾驶信息数据
    private val _gasDrivingAdviceInfo = MutableLiveData<DriveProposalInfo>()
    val gasDrivingAdviceInfo: LiveData<DriveProposalInfo> = _gasDrivingAdviceInfo
    /**
     * 获取燃气机驾驶建议
     */
    suspend fun getGasDriveProposal(engineCode: String, dayNumber: Int = 28) {
        // This returns as soon as the collection is launched, so awaiting it does not wait for the
        // data; observe dataInit instead.
        viewModelScope.launch {
            repositoryCloudService.getGasDriveProposal(engineCode, dayNumber).collectLatest {
                // A failed call and missing data both publish an empty DriveProposalInfo.
                if (it.success) {
                    _gasDrivingAdviceInfo.value = it.data ?: DriveProposalInfo()
                } else {
                    _gasDrivingAdviceInfo.value = DriveProposalInfo()
                }
                //初始化标记
                dataInit.value = true

            }
        }
    }
}
