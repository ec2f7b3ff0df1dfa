/*
 * Passed where an (Int) -> Unit is expected. It sets the selected button index in state and
 * launches a coroutine that refreshes the model's BMS data map.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState
import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BmsDataMapSelectWeek(
    private val selectedButtonIndex: MutableIntState,
    private val scope: CoroutineScope,
    private val model: BmsOperationStatisticsModel,
    private val vin: String,
    private val isTimeType: MutableIntState
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // This is written before the launch, so the coroutine's read of the state sees this index
        // or a later one.
        selectedButtonIndex.intValue = index
        scope.launch {
            model.bmsDataMap(vin, isTimeType.value, selectedButtonIndex.intValue)
        }
    }
}
