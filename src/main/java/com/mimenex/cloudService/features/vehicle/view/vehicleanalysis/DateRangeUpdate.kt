/*
 * Applies a changed date range: it passes the current start and end dates to the view model and
 * then requests the columnar data again.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import androidx.compose.runtime.MutableState

import com.mimenex.cloudService.features.vehicle.vm.VehicleAnalysisViewModel

internal class DateRangeUpdate(
    private val vehicleAnalysisViewModel: VehicleAnalysisViewModel,
    private val startDate: MutableState<String>,
    private val endDate: MutableState<String>
) {
    fun update() {
        vehicleAnalysisViewModel.updateDTime(startDate.value, endDate.value)
        vehicleAnalysisViewModel.getVehicleColumnar()
    }
}
