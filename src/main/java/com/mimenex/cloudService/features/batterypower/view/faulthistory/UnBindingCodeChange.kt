/*
 * Text-change handler that first stores the new verification code in the shared state, then
 * forwards the same string to onValueChange.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableState

private class UnBindingCodeChange(
    val verificationCode: MutableState<String>,
    val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        verificationCode.value = newValue
        onValueChange(newValue)
    }
}
