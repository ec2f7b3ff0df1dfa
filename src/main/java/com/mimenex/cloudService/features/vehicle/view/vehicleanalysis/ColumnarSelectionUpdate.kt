/*
 * Handles choosing one data source button for the columnar chart. It hands the view model the
 * engine code, the current start and end dates and the item's chart type, name, parameter and
 * unit. It then asks the view model to fetch the columnar data and marks this button's index as
 * selected.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.mimenex.cloudService.features.vehicle.vm.VehicleAnalysisViewModel

internal class ColumnarSelectionUpdate(
    private val vehicleAnalysisViewModel: VehicleAnalysisViewModel,
    private val engineCode: String,
    private val item: RunningInfo.DataSource,
    private val selectedButtonIndex: MutableIntState,
    private val index: Int,
    private val startDate: MutableState<String>,
    private val endDate: MutableState<String>
) {
    /**
     * startDate and endDate are read at call time, so the most recently chosen range is used.
     */
    fun update() {
        vehicleAnalysisViewModel.setColumnarUiState(
            engineCode,
            startDate.value,
            endDate.value,
            item.chartType,
            item.itemName,
            item.parameter,
            item.chartUnit
        )
        vehicleAnalysisViewModel.getVehicleColumnar()
        selectedButtonIndex.intValue = index
    }
}
