package com.mimenex.cloudService.features.vehicle.view.maintenace

import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel

/**
 * Back-navigation callback that hands off entirely to the view model's navigateUp.
 */
internal class NavigateUpAction(
    private val model: AddMaintenanceRecordViewModel,
) : () -> Unit {
    override fun invoke() {
        model.navigateUp()
    }
}
