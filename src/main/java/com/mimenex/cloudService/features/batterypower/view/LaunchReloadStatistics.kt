/*
 * Launches ReloadStatistics in the given scope without waiting, so a caller that cannot suspend
 * can still trigger a reload of work statistics and the data map.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState

import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchReloadStatistics(
    private val scope: CoroutineScope,
    private val model: BmsOperationStatisticsModel,
    private val vin: String,
    private val isTimeType: MutableIntState,
    private val selectedButtonIndex: MutableIntState
) {
    operator fun invoke() {
        // The state holders are passed as objects, not as their values, so the reload reads
        // isTimeType and selectedButtonIndex when the coroutine runs.
        scope.launch {
            ReloadStatistics(
                model = model,

                vin = vin,

                isTimeType = isTimeType,

                selectedButtonIndex = selectedButtonIndex
            )
                .invoke()
        }
    }
}
