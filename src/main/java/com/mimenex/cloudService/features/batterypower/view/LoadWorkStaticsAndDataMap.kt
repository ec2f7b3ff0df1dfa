/*
 * Loads work statistics and then the data map for the vin. Both calls use the current isTimeType
 * as type, and the data map also takes selectedButtonIndex as timeType.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState

import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel

internal class LoadWorkStaticsAndDataMap(
    private val model: BmsOperationStatisticsModel,
    private val vin: String,
    private val isTimeType: MutableIntState,
    private val selectedButtonIndex: MutableIntState
) {
    suspend operator fun invoke() {
        model.bmsWorkStatics(vin = vin, type = isTimeType.value)
        // isTimeType is read again here, so a change made between the two calls reaches only the
        // data map.
        model.bmsDataMap(
            vin = vin,
            type = isTimeType.value,
            timeType = selectedButtonIndex.intValue
        )
    }
}
