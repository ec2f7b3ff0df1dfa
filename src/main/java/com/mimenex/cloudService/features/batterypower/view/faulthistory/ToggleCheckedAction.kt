/*
 * Callback that inverts the Boolean held in a Compose MutableState on each call, so true becomes
 * false and false becomes true.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableState

internal class ToggleCheckedAction(
    private val checkedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        checkedState.value = !checkedState.value
    }
}
