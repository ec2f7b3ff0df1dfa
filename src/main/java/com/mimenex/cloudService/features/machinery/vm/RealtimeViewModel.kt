/*
 * Shows a machine's realtime data to observers: getRealtimeInfo collects the repository flow for
 * an engine code and publishes each result to realtimeData, while dataInit marks the first
 * successful one.
 */
package com.mimenex.cloudService.features.machinery.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.model.response.MachineryRealData
import com.mimenex.cloudService.respository.RepositoryCloudService
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 实时数据ViewModel
 */
class RealtimeViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseViewModel() {
    /**
     * Starts false and becomes true on a successful result; later failures do not reset it.
     */
    val dataInit: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _realtimeData = MutableLiveData<MachineryRealData>()
    val realtimeData: LiveData<MachineryRealData> = _realtimeData

    /**
     * 获取机器实时信息
     */
    suspend fun getRealtimeInfo(engineCode: String) {
        // Returns as soon as the coroutine starts, so the caller does not wait for the flow.
        viewModelScope.launch {
            repositoryCloudService.getRealtimeInfo(engineCode).collectLatest {
                // A failed result publishes an empty object and leaves dataInit unchanged.
                if (!it.success) {
                    _realtimeData.value = MachineryRealData()
                    return@collectLatest
                }
                _realtimeData.value = it.data ?: MachineryRealData()
                dataInit.value = true
            }
        }

    }
}
