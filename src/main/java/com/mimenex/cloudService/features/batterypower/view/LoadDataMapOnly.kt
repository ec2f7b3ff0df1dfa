/*
 * Refreshes only the data map, taking type from isTimeType and timeType from selectedButtonIndex
 * as they read at call time, and leaves work statistics untouched.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState

import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel

internal class LoadDataMapOnly(
    private val model: BmsOperationStatisticsModel,
    private val vin: String,
    private val isTimeType: MutableIntState,
    private val selectedButtonIndex: MutableIntState
) {
    suspend operator fun invoke() {
        model.bmsDataMap(
            vin = vin,
            type = isTimeType.value,
            timeType = selectedButtonIndex.intValue
        )
    }
}
