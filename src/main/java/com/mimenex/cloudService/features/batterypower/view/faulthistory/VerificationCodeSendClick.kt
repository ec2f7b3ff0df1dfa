/*
 * Acts as a no-argument click handler. It writes to two Compose state holders that the caller
 * owns. Because the request suspends, the handler returns before its outcome is known.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hides the keyboard, requests a code and, once it was sent, hides the button and starts the countdown.
internal class VerificationCodeSendClick(
    private val keyboardController: SoftwareKeyboardController?,
    private val coroutineScope: CoroutineScope,
    private val onSendCodeClick: (suspend () -> Boolean)?,
    private val isShowGetVerificationCodeButton: MutableState<Boolean>,
    private val countDown: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        // The callback is a suspend function, so it must run inside a coroutine in the supplied
        // scope.
        coroutineScope.launch {
            val send = onSendCodeClick?.invoke()
            // A null callback, or a result of false, leaves both states unchanged, so the button
            // stays visible.
            if (send == true) {
                isShowGetVerificationCodeButton.value = false
                countDown.intValue = 60
            }
        }
    }
}
