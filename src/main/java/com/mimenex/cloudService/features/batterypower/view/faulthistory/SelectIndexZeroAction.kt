/*
 * Click action that toggles the engine selector's visibility and stores index 0 in the shared
 * selection state.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private class SelectIndexZeroAction(
    private val selectIndex: MutableIntState,
    private val showEngineSelector: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Visibility flips even when index 0 is already selected.
        showEngineSelector.value = !showEngineSelector.value
        selectIndex.intValue = 0
    }
}
