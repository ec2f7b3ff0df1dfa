/*
 * Makes the same two calls as LoadWorkStaticsAndDataMap: work statistics with the current
 * isTimeType, then the data map with isTimeType and selectedButtonIndex, each read when its call
 * is made.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState

import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel

internal class ReloadStatistics(
    private val model: BmsOperationStatisticsModel,
    private val vin: String,
    private val isTimeType: MutableIntState,
    private val selectedButtonIndex: MutableIntState
) {
    suspend operator fun invoke() {
        model.bmsWorkStatics(vin = vin, type = isTimeType.value)
        model.bmsDataMap(
            vin = vin,
            type = isTimeType.value,
            timeType = selectedButtonIndex.intValue
        )
    }
}
