/*
 * Reloads gas run data: the view model first gets the current start and end dates, then the
 * columnar data is requested.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import androidx.compose.runtime.MutableState
import com.mimenex.cloudService.features.gasmachinery.vm.GasVehicleAnalysisViewModel

internal fun refreshGasRunData(
    viewModel: GasVehicleAnalysisViewModel,
    startDate: MutableState<String>,
    endDate: MutableState<String>
) {
    viewModel.updateDTime(
        startDate.value,
        endDate.value
    )
    viewModel.getGasVehicleColumnar()
}
