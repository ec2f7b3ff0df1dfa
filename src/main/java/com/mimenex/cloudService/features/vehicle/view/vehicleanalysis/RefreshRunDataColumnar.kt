/*
 * Writes the current start and end dates into the view model, then requests columnar data. The
 * dates are set before the fetch runs.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import androidx.compose.runtime.MutableState
import com.mimenex.cloudService.features.machinery.vm.MachineryAnalysisViewModel

suspend fun refreshRunDataColumnar(
    viewModel: MachineryAnalysisViewModel,
    startDateState: MutableState<String>,
    endDateState: MutableState<String>,
) {
    viewModel.updateDTime(startDateState.value, endDateState.value)
    viewModel.getMachineryColumnar()
}
