/*
 * Returns a click handler that stores the chosen history index, then asks the statistics model in
 * a coroutine to load columnar history for this vin and item.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState
import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun bmsColumnarHistorySelector(
    selectedHistoryIndex: MutableIntState,
    scope: CoroutineScope,
    model: BmsOperationStatisticsModel,
    vin: String,
    selectedItemIndex: MutableIntState,
) = { index: Int ->
    selectedHistoryIndex.intValue = index
    scope.launch {
        // Both indices are read when the coroutine runs, so the history index stored just above is
        // already in place.
        model.bmsColumnarHistory(
            vin,
            selectedItemIndex.intValue,
            selectedHistoryIndex.intValue
        )
    }
    Unit
}
