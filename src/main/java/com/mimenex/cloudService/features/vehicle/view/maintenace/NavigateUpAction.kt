/*
 * Forwards a back action to the view model's navigateUp and holds only the view model reference.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel

private class NavigateUpAction(
    private val addMaintenanceRecordViewModel: AddMaintenanceRecordViewModel
) : () -> Unit {
    override fun invoke() {
        addMaintenanceRecordViewModel.navigateUp()
    }
}
