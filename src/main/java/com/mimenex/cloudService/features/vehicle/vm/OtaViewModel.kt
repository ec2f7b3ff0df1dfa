/*
 * Drives an OTA update screen by loading a message detail for an engine code and mapping its
 * numeric status, 0 to 4, to an OtaCurrentState. State, message info and a progress fraction are
 * exposed as LiveData. The progress fraction advances with each poll rather than coming from the
 * response. getMsgDetailById does the first load, and brushOtaManager requests the upgrade for the
 * loaded taskId. Either one can start a loop that re-queries the detail every minute through
 * onTimerFinished, which needs setEngineCode to have been called first. The loop stops once status
 * 3 or 4 arrives, and the shouldStop flag and the single job are shared by all these paths.
 */
package com.mimenex.cloudService.features.vehicle.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.cloudService.model.response.OtaMessageInfo
import com.mimenex.cloudService.respository.RepositoryCloudService
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Every LiveData write happens inside viewModelScope coroutines, which run on the main thread, so
 * the value setters are used rather than postValue.
 */
class OtaViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseViewModel() {

    private val TAG = "#CloudService-OtaViewModel"

    private val _otaCurrentState = MutableLiveData<OtaCurrentState>(OtaCurrentState.OTANoNewVersion)
    val otaCurrentState: LiveData<OtaCurrentState> = _otaCurrentState

    private val _otaMessageInfo = MutableLiveData<OtaMessageInfo>()
    val otaMessageInfo: LiveData<OtaMessageInfo> = _otaMessageInfo

    private val _engineCode = MutableLiveData<String>()
    private val engineCode: LiveData<String> = _engineCode

    /**
     * Starts at 0.1 so the non-null assertion in onTimerFinished holds; the code only ever sets
     * values from 0.1 up to 0.99.
     */
    private val _otaProgress = MutableLiveData<Float>(0.1F)
    val otaProgress: LiveData<Float> = _otaProgress

    /**
     * Set to true after every successful detail response, whatever its status.
     */
    val dataInit = MutableLiveData<Boolean>(false)

    /**
     * The running poll loop, if any; startOneMinuteTimer cancels and replaces it.
     */
    private var job: Job ?= null

    /**
     * Cleared only by brushOtaManager and set by onTimerFinished on status 3 or 4; the loop reads
     * it before each wait.
     */
    private var shouldStop: Boolean = false

    fun setNavCallBack(callBack: (NavActions) -> Unit) {
        callBack(getNavActions())
    }

    fun setEngineCode(engineCode: String) {
        _engineCode.value = engineCode
    }

    /**
     * Returns as soon as the collection is launched, and the result arrives later through the
     * LiveData. A failed response shows a toast and leaves the state unchanged. A null status, or
     * one outside 0 to 4, changes only the message info and dataInit.
     */
    suspend fun getMsgDetailById(engineCode: String) {
        viewModelScope.launch {
            repositoryCloudService.getMsgDetailById(engineCode).collectLatest {
                if (it.success.not()) {
                    ToastUtils.showLong(it.error?.errorMessage)
                    return@collectLatest
                }
                _otaMessageInfo.value = it.data ?: OtaMessageInfo() // 返回数据
                Log.i(TAG, "ota status: ${it.data?.status}")
                when (it.data?.status) {
                    0 -> {
                        setOtaCurrentState(OtaCurrentState.OTANoNewVersion) // 展示没有新的应用程序【界面】
                    }
                    1 -> {
                        setOtaCurrentState(OtaCurrentState.OTAHasNewVersion) //展示有新的应用程序【界面】
                    }
                    2 -> {
                        setOtaCurrentState(OtaCurrentState.OTAUpgrading) // 展示下载中或刷写中的【界面】
                        // An upgrade already under way when the screen opens is shown as nearly
                        // done, and polling begins. shouldStop is not cleared here, so if an
                        // earlier poll set it, the loop ends without polling.
                        _otaProgress.value = 0.99F
                        startOneMinuteTimer()

                    }
                    3 -> {
                        setOtaCurrentState(OtaCurrentState.OTAUpgradeSuccess) // 展示刷写成功的【界面】
                    }
                    4 -> {
                        setOtaCurrentState(OtaCurrentState.OTAUpgradeFail) // 展示刷写失败的【界面】
                    }
                }
                dataInit.value = true
            }
        }
    }

    suspend fun brushOtaManager(engineCode: String) {
        viewModelScope.launch {
            // Clears the stop flag before restarting the loop, so polling runs even after an
            // earlier success or failure ended it.
            setupTimerStatus(false)
            startOneMinuteTimer()
            // Without a loaded taskId no request is sent, but the loop started above keeps
            // polling.
            val taskId = _otaMessageInfo.value?.taskId ?: return@launch
            repositoryCloudService.brushOtaManager(engineCode,taskId).collectLatest {
                if (it.success.not()){
                    ToastUtils.showLong(it.error?.errorMessage)
                    setOtaCurrentState(OtaCurrentState.OTAUpgradeFail)
                    return@collectLatest
                }
                // A successful request restarts the progress at its initial 0.1.
                _otaProgress.value = 0.1F
                setOtaCurrentState(OtaCurrentState.OTAUpgrading)
            }
        }
    }

    private fun setOtaCurrentState(otaCurrentState: OtaCurrentState) {
        _otaCurrentState.value = otaCurrentState
    }

    // Polls the OTA status once a minute until shouldStop is set
    private fun startOneMinuteTimer() {
        // Cancelling first keeps a single loop alive when both entry points start it.
        job?.cancel()
        job = viewModelScope.launch {
            while (!shouldStop){
                // The flag is read only before each wait, so setting it does not cut short a wait
                // already in progress.
                delay(60000)
                onTimerFinished()
            }
        }
    }

    private fun onTimerFinished() {
        viewModelScope.launch {
            // Polling does nothing until setEngineCode has been called.
            repositoryCloudService.getMsgDetailById(_engineCode.value ?: return@launch).collectLatest {
                if (it.success.not()){
                    ToastUtils.showLong(it.error?.errorMessage)
                    return@collectLatest
                }
                _otaMessageInfo.value = it.data ?: OtaMessageInfo()
                // Each successful poll adds 0.2 while the value is below 0.8, giving 0.1, 0.3,
                // 0.5, 0.7, 0.9, and then 0.99 from then on, whatever the status.
                if (_otaProgress.value!! < 0.8F) {
                    _otaProgress.value = _otaProgress.value?.plus(0.2F)
                } else {
                    _otaProgress.value = 0.99F
                }
                when (it.data?.status) {
                    0 -> {
                        setOtaCurrentState(OtaCurrentState.OTANoNewVersion) // 展示没有新的应用程序【界面】
                    }
                    1 -> {
                        setOtaCurrentState(OtaCurrentState.OTAHasNewVersion) //展示有新的应用程序【界面】
                    }
                    2 -> {
                        setOtaCurrentState(OtaCurrentState.OTAUpgrading) // 展示下载中或刷写中的【界面】
                    }
                    3 -> {
                        setOtaCurrentState(OtaCurrentState.OTAUpgradeSuccess) // 展示刷写成功的【界面】
                        // Success and failure are final states, so polling is told to stop.
                        setupTimerStatus(true)
                    }
                    4 -> {
                        setOtaCurrentState(OtaCurrentState.OTAUpgradeFail) // 展示刷写失败的【界面】
                        setupTimerStatus(true)
                    }
                }
            }
        }
    }

    private fun setupTimerStatus(boolean: Boolean) {
        shouldStop = boolean
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the poll loop together with the ViewModel.
        job?.cancel()
    }
}
