/*
 * Exposes the state model's up navigation as a no-argument callback that delegates on every call.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.cloudService.features.motorcade.vm.SingleVehicleStateModel

internal class SingleVehicleStateNavigateUpAction(
    private val model: SingleVehicleStateModel,
) : () -> Unit {
    override fun invoke() {
        model.navigateUp()
    }
}
