/*
 * Takes a picked Date, closes the expanded state, and stores the date as text in the view model.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState
import com.mimenex.base.ex.toDateString
import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel
import java.util.Date

private class DatePickedAction(
    private val expanded: MutableState<Boolean>,
    private val addMaintenanceRecordViewModel: AddMaintenanceRecordViewModel
) : (Date) -> Unit {
    override fun invoke(value: Date) {
        // The flag is cleared before the value is written, so both happen in one call.
        expanded.value = false
        // The text uses the yyyy-MM-dd pattern passed to toDateString.
        addMaintenanceRecordViewModel.addMaintenanceRecordTime.value =
            value.toDateString("yyyy-MM-dd")
    }
}
