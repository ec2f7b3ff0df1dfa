/*
 * Applies a chosen data-source item: the view model receives the engine code, current date range
 * and the item's chart type, name, parameter and unit, then columnar data is requested.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mimenex.cloudService.features.gasmachinery.view.gasvehicleanalysis.GasRunningInfo
import com.mimenex.cloudService.features.gasmachinery.vm.GasVehicleAnalysisViewModel

internal fun updateGasRunDataSelection(
    viewModel: GasVehicleAnalysisViewModel,
    engineCode: String,
    item: GasRunningInfo.DataSource,
    selectedButtonIndex: MutableIntState,
    index: Int,
    startDate: MutableState<String>,
    endDate: MutableState<String>
) {
    viewModel.setColumnarUiState(
        engineCode,
        startDate.value,
        endDate.value,
        item.chartType,
        item.itemName,
        item.parameter,
        item.chartUnit
    )
    viewModel.getGasVehicleColumnar()
    // The button index is set last, after the state update and the request are issued.
    selectedButtonIndex.intValue = index
}
