/*
 * Stores each string it receives, unchanged, as the view model's addMaintenanceRecordTime value,
 * replacing the previous text.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel

private class AddMaintenanceRecordTimeAction(
    private val addMaintenanceRecordViewModel: AddMaintenanceRecordViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        // No parsing or format check happens here.
        addMaintenanceRecordViewModel.addMaintenanceRecordTime.value = value
    }
}
