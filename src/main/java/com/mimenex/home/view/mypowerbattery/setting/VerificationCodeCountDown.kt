package com.mimenex.home.view.mypowerbattery.setting

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// One countdown tick; once it reaches zero the "get code" button is shown again.
suspend fun verificationCodeCountDown(
    countDown: MutableIntState,
    isShowGetVerificationCodeButton: MutableState<Boolean>,
){
    // Zero or below shows the button at once, with no delay.
    if (countDown.intValue <= 0) isShowGetVerificationCodeButton.value = true
    else {
        // One step per call, so the caller must repeat it; 60 takes about 60 calls, roughly 60 s.
        delay(1000)
        countDown.intValue = countDown.intValue - 1
    }
}
