/*
 * Zero-argument callback object that hands a back-navigation request to the track view model.
 */
package com.mimenex.cloudService.features.vehicle.view.maps

import com.mimenex.cloudService.features.vehicle.vm.VehicleTrackViewModel

class NavigateUpAction(
    private val model: VehicleTrackViewModel,
) : () -> Unit {
    override fun invoke() {
        model.navigateUp()
    }
}
