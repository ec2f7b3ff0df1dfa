package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

import androidx.compose.runtime.MutableLongState

import kotlinx.coroutines.delay

/** 工具栏返回按钮的防抖点击：记录本次点击时间，延迟后执行返回 */
internal suspend fun debouncedBackClick(
    nowMillis: Long,
    lastClickTimeState: MutableLongState,
    onBack: () -> Unit,
) {
    lastClickTimeState.longValue = nowMillis
    // If cancelled during this wait, onBack does not run.
    delay(220)
    onBack()
    lastClickTimeState.longValue = nowMillis
}
