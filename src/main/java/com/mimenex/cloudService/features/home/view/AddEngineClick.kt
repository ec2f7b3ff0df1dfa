/*
 * Click handler that, when invoked, asks the view model to navigate to the fixed add-engine page
 * route.
 */
package com.mimenex.cloudService.features.home.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

class AddEngineClick(
    private val cloudServiceViewModel: CloudServiceViewModel,
) : () -> Unit {
    override fun invoke() {
        cloudServiceViewModel.navigateTo("home_add_engine_page")
    }
}
