/*
 * Works as an (Int) -> Unit callback. It stores the picked item index in Compose state and then
 * requests this vin's columnar history from the model inside a coroutine.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.MutableIntState
import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ColumnarHistorySelect(
    private val selectedItemIndex: MutableIntState,
    private val scope: CoroutineScope,
    private val model: BmsOperationStatisticsModel,
    private val vin: String,
    private val selectedHistoryIndex: MutableIntState

) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        selectedItemIndex.intValue = index
        scope.launch {
            // The item index is read from state when the coroutine runs. selectedHistoryIndex is
            // only read here and is never changed.
            model.bmsColumnarHistory(
                vin,
                selectedItemIndex.intValue,
                selectedHistoryIndex.intValue
            )
        }
    }
}
