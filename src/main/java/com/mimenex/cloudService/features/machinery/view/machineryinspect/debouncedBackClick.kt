package com.mimenex.cloudService.features.machinery.view.machineryinspect

import androidx.compose.runtime.MutableLongState

import kotlinx.coroutines.delay

// Runs the back click after a short delay, then records the click time.
suspend fun debouncedBackClick(
    currentTimeMillis: Long,
    lastClickTime: MutableLongState,
    onBackClick: () -> Unit,
) {
    // Cancelling during this 220 ms wait skips both the click and the timestamp.
    delay(220)
    onBackClick()
    lastClickTime.longValue = currentTimeMillis
}
