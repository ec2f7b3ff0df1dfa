/*
 * Handles the unbind submit by checking the entered code and, when it is not empty, launching the
 * unbind and back-navigation in the given scope.
 */
package com.mimenex.home.view.mypowerbattery.setting

import androidx.compose.runtime.MutableState
import com.mimenex.home.model.param.UnbindBatteryParam
import com.mimenex.home.view.scanner.HudMessageState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UnbindClickListener(
    private val viewModel: BatterySettingViewModel,
    private val coroutineScope: CoroutineScope,
    private val verificationCodeState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(enteredCode: String) {
        if (enteredCode.isEmpty()) viewModel.messageState = HudMessageState.Warning("请输入验证码")
        else UnbindBatteryParam(viewModel.batteryInfo?.vin ?: "", verificationCodeState.value).apply {
            coroutineScope.launch { unbindBatteryAndPop(viewModel,this@apply) }
        }
    }
}
