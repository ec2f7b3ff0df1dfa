/*
 * Back action that calls the view model's navigateUp directly, without submitting anything entered
 * in the form.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

import com.mimenex.cloudService.features.gasmachinery.vm.AddGasMaintenanceRecordViewModel

internal class NavigateUpAction(
    private val addGasMaintenanceRecordViewModel: AddGasMaintenanceRecordViewModel,
) : () -> Unit {
    override fun invoke() = addGasMaintenanceRecordViewModel.navigateUp()
}
