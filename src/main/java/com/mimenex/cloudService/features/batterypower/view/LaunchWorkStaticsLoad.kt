/*
 * Launches LoadWorkStaticsAndDataMap in the given scope and returns without waiting. The state
 * holders are handed on as objects, so the load uses whatever values they hold when the coroutine
 * executes.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState

import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchWorkStaticsLoad(
    private val scope: CoroutineScope,
    private val model: BmsOperationStatisticsModel,
    private val vin: String,
    private val isTimeType: MutableIntState,
    private val selectedButtonIndex: MutableIntState
) {
    /**
     * Each call starts a new coroutine, and repeated calls are not merged.
     */
    operator fun invoke() {
        scope.launch {
            LoadWorkStaticsAndDataMap(

                model = model,
                vin = vin,
                isTimeType = isTimeType,
                selectedButtonIndex = selectedButtonIndex
            )
                .invoke()
        }
    }
}
