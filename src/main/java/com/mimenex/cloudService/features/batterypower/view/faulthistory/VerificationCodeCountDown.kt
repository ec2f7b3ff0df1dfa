/*
 * Suspends while ticking countDown down once per second, then shows the get-code button again, so
 * a start of 60 takes about 60 seconds.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun verificationCodeCountDown(
    countDown: MutableIntState, isShowGetVerificationCodeButton: MutableState<Boolean>
) {
    // A start at zero or below skips the loop and shows the button at once.
    while (countDown.intValue > 0) {
        delay(1000)
        countDown.intValue--
    }
    isShowGetVerificationCodeButton.value = true
}
