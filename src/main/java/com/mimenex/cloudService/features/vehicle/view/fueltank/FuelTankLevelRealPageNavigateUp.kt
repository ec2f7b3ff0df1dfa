/*
 * Wraps the view model's navigateUp as a no-argument callback so it can be passed as a click
 * handler.
 */
package com.mimenex.cloudService.features.vehicle.view.fueltank

import com.mimenex.cloudService.features.vehicle.vm.FuelTankLevelViewModel

internal class FuelTankLevelRealPageNavigateUp(
    private val viewModel: FuelTankLevelViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateUp()
    }
}
