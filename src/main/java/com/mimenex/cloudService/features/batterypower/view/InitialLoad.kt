/*
 * Runs the first statistics load for one vin by calling four model loaders in order with fixed
 * type and timeType arguments, unlike the other loaders, which read shared state.
 */
package com.mimenex.cloudService.features.batterypower.view

import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel

internal class InitialLoad(
    private val model: BmsOperationStatisticsModel,
    private val vin: String
) {
    suspend operator fun invoke() {
        model.bmsWorkStatics(vin = vin, type = 1)
        model.bmsDataMap(vin = vin, type = 1, timeType = 1)
        model.bmsColumnar(vin = vin, timeType = 2)
        model.bmsColumnarHistory(vin = vin, type = 1, timeType = 1)
    }
}
