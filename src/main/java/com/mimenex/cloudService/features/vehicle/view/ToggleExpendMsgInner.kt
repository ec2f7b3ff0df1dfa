/*
 * Inverts the given Boolean state on each call: false becomes true, and true becomes false.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.runtime.MutableState

// 切换expendMsg的赋值函数
class ToggleExpendMsgInner(
    private val expendMsg: MutableState<Boolean>
) : (() -> Unit){
    override fun invoke() {
        expendMsg.value = !expendMsg.value
    }
}
