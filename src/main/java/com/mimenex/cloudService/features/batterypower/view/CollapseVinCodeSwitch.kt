/*
 * Callback that sets the shared expanded state to false, so repeated calls leave it false.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableState

private class CollapseVinCodeSwitch(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
    }
}
