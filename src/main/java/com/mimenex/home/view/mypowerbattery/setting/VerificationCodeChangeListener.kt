/*
 * Keeps the typed verification code in shared state so the unbind handler can read it.
 */
package com.mimenex.home.view.mypowerbattery.setting

import androidx.compose.runtime.MutableState

class VerificationCodeChangeListener(
    private val verificationCodeState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(code: String) {
        verificationCodeState.value = code
    }

}
