/*
 * Holds the battery settings screen's Compose state and turns repository flows into suspend calls.
 * Each suspend method starts a collector in viewModelScope and resumes its caller with the first
 * emitted result; the unbind and top-switch calls also set messageState from that result's success
 * flag. batteryInfo must be set through setPrepareParams before the top-switch path can update it.
 * Click handlers delegate to listener objects that receive this view model.
 */
package com.mimenex.home.view.mypowerbattery.setting

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.home.model.param.UnbindBatteryParam
import com.mimenex.home.model.response.BatteryInfo
import com.mimenex.home.repository.RepositoryHome
import com.mimenex.home.view.scanner.HudMessageState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@HiltViewModel
class BatterySettingViewModel @Inject constructor(
    private val homeService: RepositoryHome,
) : BaseViewModel() {
    /**
     * Starts Free, shows Loading while the top flag request runs, and becomes Success or Error
     * once a result arrives.
     */
    var messageState: HudMessageState by mutableStateOf(HudMessageState.Free)

    var batteryInfo: BatteryInfo? by mutableStateOf(null)

    fun setPrepareParams(prepareParams: BatteryInfo) {
        batteryInfo = prepareParams
    }

    /**
     * When the error message is null or empty, a fixed fallback text is shown instead.
     */
    suspend fun unbindBms(param: UnbindBatteryParam): LiveDataWrapper<String> {
        return suspendCoroutine { con ->
            viewModelScope.launch {
                val data = homeService.unbindBms(param)
                data.collectLatest {
                    messageState = if (it.success)
                        HudMessageState.Success("解绑成功")
                    else
                        HudMessageState.Error(it.error?.message.orEmpty().ifEmpty { "解绑动力电池出错" })
                    con.resume(it)
                }
            }
        }
    }

    /**
     * Sets isFirst to 0 for isTop true and 1 for false before the request is sent, and keeps that
     * value whatever the result; a null batteryInfo stays null.
     */
    suspend fun onBatteryTopChanged(vin: String, isTop: Boolean): LiveDataWrapper<Unit> {
        return suspendCoroutine { con ->
            batteryInfo = batteryInfo?.copy(isFirst = if (isTop) 0 else 1)
            viewModelScope.launch {
                messageState = HudMessageState.Loading
                val data =
                    if (isTop) homeService.setFirstBms(vin) else homeService.cancelFirstBms(vin)
                data.collectLatest {
                    messageState =
                        if (it.success) HudMessageState.Success(if (isTop) "置顶成功" else "已取消置顶")
                        else HudMessageState.Error(it.error?.message.orEmpty()
                            .ifEmpty { "修改置顶电池出错" })
                    con.resume(it)
                }
            }
        }
    }

    /**
     * Leaves messageState untouched, so the caller must show any outcome from the returned
     * wrapper.
     */
    suspend fun sendVerifyCode(mobile: String): LiveDataWrapper<Any> {
        return suspendCoroutine { con ->
            viewModelScope.launch {
                val data = homeService.sendUnbindVerifyCode(mobile)
                data.collectLatest {
                    con.resume(it)
                }
            }
        }
    }

    fun navBackClick() = NavigateUpAction(this)()

    /**
     * The given scope, not viewModelScope, is handed to the listener.
     */
    fun switchChanged(coroutineScope: CoroutineScope, checked: Boolean) = BatteryTopSwitchListener(this, coroutineScope)(checked)

    suspend fun sendCode() = sendVerificationCode(this)

    /**
     * The listener receives both the MutableState and its current value.
     */
    fun unBinding(coroutineScope: CoroutineScope, verificationCode: MutableState<String>) =
        UnbindClickListener(this, coroutineScope, verificationCode)(verificationCode.value)
}
