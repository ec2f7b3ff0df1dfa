/*
 * A callback that forwards each call to the view model's navigateUp and holds no other state.
 */
package com.mimenex.cloudService.features.vehicle.view

import com.mimenex.cloudService.features.vehicle.vm.OtaViewModel

private class OtaRealPageNavigateUp(
    private val otaViewModel: OtaViewModel,
) : Function0<Unit> {
    override fun invoke() {
        otaViewModel.navigateUp()
    }
}
