/*
 * Debounces calls by comparing each call's time with a shared timestamp state. An accepted call
 * sets a dialog flag to true after a short delay.
 */
package com.mimenex.mine.view.invoice

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 防抖操作
 */
internal class DebouncedClickAction(
    private val intervalMillis: Int,
    private val lastClickTime: MutableLongState,
    private val isShowDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With an interval of 500, a call at 1000 after one at 400 passes, but a call at 800 does
        // not.
        if (currentTime - intervalMillis > lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            MainScope().launch {
                delay(220)
                isShowDialog.value = true
                lastClickTime.longValue = currentTime
            }
        } else {
            // Rejected calls still move the timestamp forward, so steady tapping keeps getting
            // rejected.
            lastClickTime.longValue = currentTime
        }
    }
}
