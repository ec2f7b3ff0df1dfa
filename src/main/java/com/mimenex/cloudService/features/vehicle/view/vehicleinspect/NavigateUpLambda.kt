/*
 * A no-argument callback holding one view model; each invocation passes through two private steps
 * and calls that view model's navigateUp.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleinspect

import com.mimenex.cloudService.features.vehicle.vm.VehicleInspectViewModel

internal class NavigateUpLambda(
    private val vehicleInspectViewModel: VehicleInspectViewModel,
) : () -> Unit {

    override fun invoke() {
        invokeAccessNavigateUp()
    }

    private fun invokeAccessNavigateUp() {
        this@NavigateUpLambda.invokeAccessNavigateUp1()
    }

    private fun invokeAccessNavigateUp1() {
        // The same instance given at construction receives every call.
        this@NavigateUpLambda.vehicleInspectViewModel.navigateUp()
    }

}
