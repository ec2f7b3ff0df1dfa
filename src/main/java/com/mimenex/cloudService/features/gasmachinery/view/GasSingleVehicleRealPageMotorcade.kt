/*
 * Switches motorcade mode on in the view model by calling setMotorcade(true). This callback only
 * ever passes true and never turns the mode off.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

class GasSingleVehicleRealPageMotorcade(private val cloudServiceViewModel: CloudServiceViewModel) : () -> Unit {
    override fun invoke() {
        cloudServiceViewModel.setMotorcade(true)
    }
}
