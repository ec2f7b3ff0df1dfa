package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

import androidx.compose.runtime.MutableLongState

import kotlinx.coroutines.delay

/** 工具栏返回按钮的防抖点击：延迟后执行返回并记录本次点击时间 */
internal suspend fun debouncedBackClick(
    nowMillis: Long,
    lastClickTimeState: MutableLongState,
    onBack: () -> Unit,
) {
    // If cancelled during this wait, neither onBack runs nor the click time updates.
    delay(220)
    onBack()
    lastClickTimeState.longValue = nowMillis
}
