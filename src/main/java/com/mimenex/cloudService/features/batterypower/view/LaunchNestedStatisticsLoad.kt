/*
 * Starts a two-level launch: a coroutine in scope builds LaunchWorkStaticsLoad and invokes it, and
 * that launches a second coroutine in the same scope, which runs LoadWorkStaticsAndDataMap.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState

import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchNestedStatisticsLoad(
    private val scope: CoroutineScope,
    private val model: BmsOperationStatisticsModel,
    private val vin: String,
    private val isTimeType: MutableIntState,
    private val selectedButtonIndex: MutableIntState
) {
    /**
     * Returns at once, and the outer coroutine ends as soon as it has queued the inner one, so
     * cancelling scope stops whichever level has not run yet.
     */
    operator fun invoke() {
        // The load itself is launched one level further down, in the same scope.
        scope.launch {
            LaunchWorkStaticsLoad(
                scope = scope,

                model = model,

                vin = vin,

                isTimeType = isTimeType,

                selectedButtonIndex = selectedButtonIndex
            )
                .invoke()
        }
    }
}
