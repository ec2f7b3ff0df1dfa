/*
 * Stores a picked or typed time string unchanged in the view model's addGasMaintenanceRecordTime
 * state, with no formatting or checks.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

import com.mimenex.cloudService.features.gasmachinery.vm.AddGasMaintenanceRecordViewModel

internal class AddGasMaintenanceRecordTimeAction(
    private val addGasMaintenanceRecordViewModel: AddGasMaintenanceRecordViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        addGasMaintenanceRecordViewModel.addGasMaintenanceRecordTime.value = it
    }
}
