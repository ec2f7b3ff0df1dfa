/*
 * Wraps the view model's navigateUp in a () -> Unit object, for use as a plain callback.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import com.mimenex.cloudService.features.machinery.vm.MachineryAnalysisViewModel

internal class NavigateUpAction(
    private val machineryAnalysisViewModel: MachineryAnalysisViewModel,
    ) : () -> Unit {
    override fun invoke() {
        machineryAnalysisViewModel.navigateUp()
    }

}
