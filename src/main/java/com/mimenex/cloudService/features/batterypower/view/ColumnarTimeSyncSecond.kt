/*
 * Stores the picked time-button index in Compose state. It then calls the model's bmsColumnar
 * synchronously with the vin and that index, with no coroutine scope involved.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState
import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel

class ColumnarTimeSyncSecond(
    private val selectedTimeButtonIndex: MutableIntState,
    private val model: BmsOperationStatisticsModel,
    private val vin: String

) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        selectedTimeButtonIndex.intValue = index
        // This reads back the state just written, so the index passed equals the argument.
        model.bmsColumnar(vin, selectedTimeButtonIndex.intValue)
    }
}
