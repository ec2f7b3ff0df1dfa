/*
 * Closes the unbinding dialog without calling any unbind callback. It resets the same three states
 * as the confirm path and hides the keyboard if a controller was given.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

private class UnBindingDialogDismiss(
    val isShow: MutableState<Boolean>,
    val verificationCode: MutableState<String>,
    val informNewPhone: MutableState<String>,
    val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        isShow.value = false
        verificationCode.value = ""
        informNewPhone.value = ""
        keyboardController?.hide()
    }
}
