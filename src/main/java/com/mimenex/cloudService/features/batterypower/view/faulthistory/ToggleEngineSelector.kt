/*
 * Callback that flips the engine selector's visibility and sets the selected index to 3 on every
 * call, whether the selector is opening or closing.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ToggleEngineSelector(
    private val selectIndex: MutableIntState,
    private val showEngineSelectorState: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        showEngineSelectorState.value = !showEngineSelectorState.value
        selectIndex.intValue = 3
    }
}
