/*
 * Wraps the view model's navigateUp call as a no-argument callback that can be passed wherever a
 * () -> Unit is expected.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import com.mimenex.cloudService.features.vehicle.vm.VehicleAnalysisViewModel

internal class VehicleAnalysisNavigateUpAction(
    private val vehicleAnalysisViewModel: VehicleAnalysisViewModel
) : () -> Unit {
    override fun invoke() {
        vehicleAnalysisViewModel.navigateUp()
    }
}
