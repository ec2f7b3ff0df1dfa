/*
 * Holds the view model and, when invoked with no arguments, asks it to navigate to the add-engine
 * page.
 */
package com.mimenex.cloudService.features.home.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

class SingleVehicleRealPageAddEngineAction(
    private val cloudServiceViewModel: CloudServiceViewModel
) : () -> Unit {
    override fun invoke() {
        cloudServiceViewModel.navigateTo("home_add_engine_page")
    }
}
