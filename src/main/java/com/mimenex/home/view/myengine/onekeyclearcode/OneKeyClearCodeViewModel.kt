/*
 * Drives a one-key fault-code clearing screen for one engine. setEngineNo stores the engine code
 * and loads its fault codes into uiState, and the caller then awaits oneKeyClearCode to start a
 * clearing task and get its alignment id. startCountDownTask runs a 90-second timer that ticks
 * every 3 seconds, updating progress and polling getClearCodeStatus with that id. A true status or
 * a failed response cancels the timer and sets a success or failure page. Running out of time sets
 * the failure page, and cancelPolling or onCleared stops the timer.
 */
package com.mimenex.home.view.myengine.onekeyclearcode

import android.os.CountDownTimer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.mimenex.base.ex.ifNullOrMessageEmpty
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.repository.RepositoryHome
import com.mimenex.home.view.scanner.HudMessageState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OneKeyClearCodeViewModel @Inject constructor(
    private val repositoryHome: RepositoryHome
) : BaseViewModel() {
    /**
     * Reading this before setEngineNo throws, so setEngineNo must come before any status query.
     */
    private lateinit var engineCode: String

    fun setEngineNo(engineCode: String) {
        this.engineCode = engineCode
        getFaultCodeByEngine()
    }

    val dataInit = MutableLiveData(false)
    var uiState by mutableStateOf(OneKeyClearCodeUiState(clearingProgress = 0f))

    /**
     * The caller builds the new state from uiState at call time, and the coroutine only assigns
     * it.
     */
    private fun emitState(newUiState: OneKeyClearCodeUiState) {
        viewModelScope.launch {
            uiState = newUiState
        }
    }

    var messageState by mutableStateOf<HudMessageState>(HudMessageState.Free)

    private fun getFaultCodeByEngine() {
        viewModelScope.launch {
            repositoryHome.getTroubleCode(engineCode).collectLatest {
                // dataInit becomes true on every emission, even when data is null and the list
                // falls back to empty.
                dataInit.value = true
                emitState(uiState.copy(items = it.data?.faultCode ?: listOf()))
            }
        }
    }

    /**
     * 开启倒计时
     */
    internal lateinit var countDownTimer: CountDownTimer
    fun startCountDownTask() {
        // A 3000 ms interval over 90000 ms gives about 30 ticks, and each tick may trigger one
        // poll.
        val totalTime = 90 * 1000L
        emitState(uiState.copy(isClearing = true, clearingProgress = 0.05f))
        countDownTimer = object : CountDownTimer(totalTime, 3000L) {
            override fun onTick(millisUntilFinished: Long) {
                LogUtils.e("CountDownTask: onTick: $millisUntilFinished")
                // Progress runs from 0 to 100: with 60000 ms left, (90000 - 60000) / 90000 * 100
                // gives about 33.3.
                emitState(
                    uiState.copy(
                        clearingProgress = (totalTime - millisUntilFinished) / totalTime.toFloat() * 100
                    )
                )
                // If the previous status request is still active, this tick skips polling.
                getClearCodeStatus()
            }

            // This runs only if no success or failure response cancelled the timer within the 90
            // seconds.
            override fun onFinish() {
                LogUtils.e("CountDownTask: Finish")
                messageState = HudMessageState.Error("清码失败")
                emitState(
                    uiState.copy(
                        isClearing = false, clearingProgress = 0f, navigatePage = ClearCodeNavigatePage.ClearCodeFailure
                    )
                )
            }
        }.start()
    }

    private var job: Job? = null
    var configAlignmentId: String? = null

    fun cancelPolling() {
        // Clearing navigatePage keeps a pending success or failure page from being shown again.
        emitState(uiState.copy(navigatePage = null))
        // The check is needed because this can run before startCountDownTask has created the
        // timer.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        job?.cancel()
        job = null
    }

    override fun onCleared() {
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        super.onCleared()
    }

    /**
     * Suspends until the first repository emission resumes it. The result is true only when the
     * call succeeds with a non-empty id, which is kept for polling.
     */
    suspend fun oneKeyClearCode(engineCode: String): Boolean {
        return suspendCoroutine { rtn ->
            messageState = HudMessageState.Loading
            viewModelScope.launch {
                repositoryHome.oneKeyClearCode(engineCode).collectLatest {
                    val data = it.data
                    if (it.success && data != null && data.isNotEmpty()) {
                        messageState = HudMessageState.Free
                        configAlignmentId = data
                        rtn.resume(true)
                    } else {
                        messageState = HudMessageState.Error(it.error.ifNullOrMessageEmpty { "开启清码任务失败" })
                        emitState(uiState.copy(isClearing = false))
                        rtn.resume(false)
                    }
                }
            }
        }
    }

    /**
     * 查询清码状态
     */
    fun getClearCodeStatus() {
        // With no alignment id from oneKeyClearCode, no status request is made.
        val alignmentId = configAlignmentId ?: return
        // Keeps at most one status request in flight at a time.
        job?.apply {
            if (isActive) {
                LogUtils.e("当前有任务正在执行")
                return
            }
        }
        job = viewModelScope.launch {
            repositoryHome.getClearCodeStatus(engineCode, alignmentId).collectLatest {
                if (it.success) {
                    // A successful response with false or null data changes nothing, so the next
                    // tick polls again.
                    if (it.data == true) {
                        // Cancelling here stops further ticks and keeps onFinish from reporting
                        // failure.
                        countDownTimer.cancel()
                        emitState(
                            uiState.copy(
                                items = listOf(),
                                isClearing = false,
                                clearingProgress = 100f,
                                navigatePage = ClearCodeNavigatePage.ClearCodeSuccess
                            )
                        )
                    }
                } else {
                    // Any unsuccessful response ends clearing at once instead of waiting for the
                    // timer to expire.
                    countDownTimer.cancel()
                    messageState = HudMessageState.Error(it.error.ifNullOrMessageEmpty { "清码失败" })
                    emitState(
                        uiState.copy(
                            isClearing = false, clearingProgress = 0f, navigatePage = ClearCodeNavigatePage.ClearCodeFailure
                        )
                    )
                }
            }
        }

    }
}
