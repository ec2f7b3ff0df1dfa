/*
 * Text-change callback that stores each edit in the verification-code state that SubmitInformPhone
 * checks and sends.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class UpdateVerificationCode(
    private val verificationCodeState: MutableState<String>
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
        verificationCodeState.value = it
    }
}
