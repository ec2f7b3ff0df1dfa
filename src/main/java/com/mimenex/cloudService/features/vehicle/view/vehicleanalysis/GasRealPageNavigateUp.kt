/*
 * Wraps the view model's navigateUp as a no-argument callback and does nothing else itself.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import com.mimenex.cloudService.features.gasmachinery.vm.GasVehicleAnalysisViewModel

internal class GasRealPageNavigateUp(
    private val viewModel: GasVehicleAnalysisViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.navigateUp()
    }
}
