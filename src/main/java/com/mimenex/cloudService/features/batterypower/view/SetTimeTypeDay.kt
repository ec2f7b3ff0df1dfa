/*
 * Callback that sets the shared isTimeType state to 1 each time it is invoked.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState

internal class SetTimeTypeDay(
    private val isTimeType: MutableIntState
) : () -> Unit {
    override fun invoke() {
        isTimeType.value = 1
    }
}
