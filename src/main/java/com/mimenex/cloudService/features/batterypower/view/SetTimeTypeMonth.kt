/*
 * Callback that sets the shared isTimeType state to 2, so loaders run afterwards pass 2 as type.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState

internal class SetTimeTypeMonth(
    private val isTimeType: MutableIntState
) : () -> Unit {
    override fun invoke() {
        isTimeType.value = 2
    }
}
