/*
 * Confirm handler for the unbinding dialog. It first passes value1 to unBindingClick, then hides
 * the dialog, empties the code and phone fields, and hides the keyboard when a controller exists.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

private class UnBindingDialogConfirm(
    val unBindingClick: (String) -> Unit,
    val value1: String,
    val isShow: MutableState<Boolean>,
    val verificationCode: MutableState<String>,
    val informNewPhone: MutableState<String>,
    val keyboardController: SoftwareKeyboardController?
) : () -> Unit {
    override fun invoke() {
        unBindingClick(value1)
        isShow.value = false
        verificationCode.value = ""
        informNewPhone.value = ""
        keyboardController?.hide()
    }
}
