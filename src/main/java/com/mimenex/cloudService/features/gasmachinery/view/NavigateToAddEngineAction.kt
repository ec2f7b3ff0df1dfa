/*
 * Navigates to the add-engine page by passing a literal route string to the view model, with no
 * parameters.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

internal class NavigateToAddEngineAction(
    private val cloudServiceViewModel: CloudServiceViewModel,
) : () -> Unit {
    override fun invoke() {
        cloudServiceViewModel.navigateTo("home_add_engine_page")
    }
}
