/*
 * Submit handler for changing the notification phone. It first checks that the new phone and the
 * verification code have both been entered. If either is empty, it posts a HUD warning and stops.
 * Otherwise it builds a BatteryParam from the phone, code and vin and sends the update from a
 * coroutine. On success it waits briefly and then asks the view model to query the bound phone
 * again.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableState
import com.mimenex.cloudService.features.batterypower.vm.BmsFaultHistoryViewModel
import com.mimenex.cloudService.model.response.BatteryParam
import com.mimenex.cloudService.model.response.HudMessageState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class SubmitInformPhone(
    private val informNewPhone: Ref.ObjectRef<MutableState<String>>,
    private val viewModel: BmsFaultHistoryViewModel,
    private val vin: String,
    private val coroutineScope: CoroutineScope,
    private val verificationCodeState: MutableState<String>
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(item: String) {
        // The phone is checked before the code, so with both fields empty only the phone warning
        // is shown.
        if (informNewPhone.element.value.isEmpty()) {
            viewModel.messageState = HudMessageState.Warning("请输入新手机号")
            return
        }
        if (verificationCodeState.value.isEmpty()) {
            viewModel.messageState = HudMessageState.Warning("请输入验证码")
            return
        }

        // Both values are copied at the moment of submission, so edits typed after the tap do not
        // affect this request.
        val batteryParam = BatteryParam(
            informNewPhone.element.value,
            verificationCodeState.value,
            vin
        )
        // The update runs in the given scope. A failed result leaves this block without any
        // further action.
        coroutineScope.launch {
            val result = viewModel.updateInformPhone(batteryParam)
            if (result.success) {
                // Re-query the bound phone after a short delay
                delay(500)
                viewModel.queryInformPhone(vin)
            }
        }
    }
}
