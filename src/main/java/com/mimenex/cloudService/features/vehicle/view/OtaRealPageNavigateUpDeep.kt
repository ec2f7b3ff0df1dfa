/*
 * A callback that forwards each call to the view model's navigateUp and keeps no state of its own.
 */
package com.mimenex.cloudService.features.vehicle.view

import com.mimenex.cloudService.features.vehicle.vm.OtaViewModel

private class OtaRealPageNavigateUpDeep(
    private val otaViewModel: OtaViewModel,
) : Function0<Unit> {
    override fun invoke() {
        otaViewModel.navigateUp()
    }
}
