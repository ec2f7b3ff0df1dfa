/*
 * Loads driving advice for an engine code and exposes it through LiveData. dataInit turns true
 * once the first response arrives, whether it succeeded or failed. A failed or empty response is
 * published as a default DriveProposalInfo rather than being left unset.
 */
package com.mimenex.cloudService.features.vehicle.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.DriveProposalInfo
import com.mimenex.cloudService.respository.RepositoryCloudService

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class DrivingAdviceViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseViewModel() {

    /**
     * Starts false and is only ever set to true here, so observers can tell that loading finished.
     */
    val dataInit = MutableLiveData<Boolean>(false)

    private val _drivingAdviceInfo = MutableLiveData<DriveProposalInfo>()
    val drivingAdviceInfo: LiveData<DriveProposalInfo> = _drivingAdviceInfo

    /**
     * This function returns as soon as the coroutine is launched, and results arrive later through
     * the LiveData. A call such as getDriveProposal(code) asks for 28 days.
     */
    suspend fun getDriveProposal(engineCode: String,dayNumber: Int = 28) {
        viewModelScope.launch {
            // With collectLatest, a new emission cancels the handling of the previous one, so the
            // last emission wins.
            repositoryCloudService.getDriveProposal(engineCode, dayNumber =dayNumber).collectLatest {
                    // On failure, an empty object replaces any earlier value, so stale advice from
                    // a previous call is not kept.
                    if (!it.success) {
                        _drivingAdviceInfo.value = DriveProposalInfo()
                        dataInit.value = true
                        return@collectLatest
                    }
                    _drivingAdviceInfo.value = it.data ?: DriveProposalInfo()
                    dataInit.value = true
                }

        }
    }
}
