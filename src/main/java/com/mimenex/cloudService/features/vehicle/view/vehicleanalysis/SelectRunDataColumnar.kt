/*
 * Switches the columnar chart to another data item. It passes the engine code, the date range and
 * the item's chart type, name, parameter and unit to the view model, then requests columnar data
 * and marks that item's button as selected.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mimenex.cloudService.features.machinery.view.machineryanalysis.MachineryRunningInfo
import com.mimenex.cloudService.features.machinery.vm.MachineryAnalysisViewModel

suspend fun selectRunDataColumnar(
    viewModel: MachineryAnalysisViewModel,
    engineCode: String,
    item: MachineryRunningInfo.DataSource,
    selectedButtonIndexState: MutableIntState,
    index: Int,
    startDateState: MutableState<String>,
    endDateState: MutableState<String>
) {
    viewModel.setColumnarUiState(
        engineCode,
        startDateState.value,
        endDateState.value,
        item.chartType,
        item.itemName,
        item.parameter,
        item.chartUnit
    )
    viewModel.getMachineryColumnar()
    // This runs only after getMachineryColumnar returns. If that call throws, the old selection
    // stays.
    selectedButtonIndexState.intValue = index
}
