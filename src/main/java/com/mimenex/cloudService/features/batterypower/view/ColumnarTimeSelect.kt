/*
 * Stores the chosen time-button index in Compose state and reloads the columnar data for this vin.
 * The reload runs in a coroutine launched in scope, so invoke returns before the model call runs.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState
import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ColumnarTimeSelect(
    private val selectedTimeButtonIndex: MutableIntState,
    private val scope: CoroutineScope,
    private val model: BmsOperationStatisticsModel,
    private val vin: String
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // This is set first so the coroutine's later read of the state sees this index.
        selectedTimeButtonIndex.intValue = index
        scope.launch {
            model.bmsColumnar(vin, selectedTimeButtonIndex.intValue)
        }
    }
}
