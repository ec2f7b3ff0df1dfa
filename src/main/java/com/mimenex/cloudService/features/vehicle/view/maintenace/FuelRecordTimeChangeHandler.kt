/*
 * Text-change callback that copies each string into the view model's fuel-record time, a field
 * FuelRecordDateUpdate also fills.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel

internal class FuelRecordTimeChangeHandler(
    private val model: AddMaintenanceRecordViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        model.addFuelRecordTime.value = it
    }
}
