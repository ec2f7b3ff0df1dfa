/*
 * Callback that sends the view model a fixed route string for the add-battery page, with no
 * arguments.
 */
package com.mimenex.cloudService.features.batterypower.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

internal class NavigateToAddBattery(
    private val cloudServiceViewModel: CloudServiceViewModel
) : () -> Unit {
    override fun invoke() {
        cloudServiceViewModel.navigateTo("home_add_battery_page")
    }
}
