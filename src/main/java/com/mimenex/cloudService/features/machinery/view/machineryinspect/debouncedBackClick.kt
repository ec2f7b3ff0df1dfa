package com.mimenex.cloudService.features.machinery.view.machineryinspect

import androidx.compose.runtime.MutableLongState

import kotlinx.coroutines.delay

// Records the click time, then runs the back click after a short delay.
suspend fun debouncedBackClick(
    currentTimeMillis: Long,
    lastClickTime: MutableLongState,
    onBackClick: () -> Unit,
) {
    lastClickTime.longValue = currentTimeMillis
    // Cancelling during this 220 ms wait skips the click.
    delay(220)
    onBackClick()
    lastClickTime.longValue = currentTimeMillis
}
