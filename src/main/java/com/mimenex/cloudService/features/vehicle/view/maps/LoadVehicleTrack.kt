/*
 * Suspending callable that loads the track for its fixed engine code through the view model.
 */
package com.mimenex.cloudService.features.vehicle.view.maps

import com.mimenex.cloudService.features.vehicle.vm.VehicleTrackViewModel

class LoadVehicleTrack(
    private val model: VehicleTrackViewModel,
    private val engineCode: String,
) {
    suspend operator fun invoke() {
        model.getVehicleTrack(engineCode)
    }
}
