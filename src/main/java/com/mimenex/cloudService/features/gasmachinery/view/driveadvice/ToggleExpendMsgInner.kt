/*
 * Inverts the Boolean state it was given on each call, so two calls restore the starting value.
 */
package com.mimenex.cloudService.features.gasmachinery.view.driveadvice

import androidx.compose.runtime.MutableState

class ToggleExpendMsgInner(
    private val expendMsg: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expendMsg.value = !expendMsg.value
    }
}
