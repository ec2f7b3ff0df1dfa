/*
 * Suspend action that asks the view model to send a verification code to the phone held in shared
 * state, then returns whether the send succeeded.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableState
import com.mimenex.cloudService.features.batterypower.vm.BmsFaultHistoryViewModel
import com.mimenex.cloudService.model.response.HudMessageState
import kotlin.jvm.internal.Ref

internal class SendVerifyCode(
    private val viewModel: BmsFaultHistoryViewModel,
    private val informNewPhone: Ref.ObjectRef<MutableState<String>>
) : suspend () -> Boolean {
    override suspend operator fun invoke(): Boolean {
        // The phone is read through the ObjectRef when the action runs, so edits made after
        // construction are used.
        val result = viewModel.sendVerifyCode(informNewPhone.element.value)
        if (!result.success) {
            // On failure the error goes to the HUD state, and a null error gives an empty message.
            viewModel.messageState = HudMessageState.Error(result.error?.message ?: "")
        }
        return result.success
    }
}
