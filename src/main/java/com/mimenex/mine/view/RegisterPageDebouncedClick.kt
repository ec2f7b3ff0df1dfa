/*
 * Debounces taps: a tap fires only when more than delay milliseconds have passed since the
 * previous tap.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RegisterPageDebouncedClick(
    private val delay: Int,
    private val lastClickTime: MutableLongState,
    private val showPrivacyAgreementDialog: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        val cTime = System.currentTimeMillis()
        // With delay 500 and stamp 1000, a tap at 1400 gives 900, not above 1000, so it is skipped
        // but still moves the stamp.
        if (cTime - delay > lastClickTime.longValue) {

            // The stamp is written at the tap; cTime also goes to the launched block.
            lastClickTime.longValue = cTime
            MainScope().launch(block = RegisterPageDebouncedLaunch(cTime, lastClickTime, showPrivacyAgreementDialog))
        } else {
            //更新最新的点击时间
            lastClickTime.longValue = cTime
        }
    }
}
