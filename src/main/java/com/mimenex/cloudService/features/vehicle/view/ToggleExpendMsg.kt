/*
 * Flips the shared Boolean state on each call, so two calls restore it.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.runtime.MutableState

// 切换expendMsg的赋值函数
class ToggleExpendMsg(
    private val expendMsg: MutableState<Boolean>
) : (() -> Unit) {
    override fun invoke() {
        expendMsg.value = !expendMsg.value
    }
}
