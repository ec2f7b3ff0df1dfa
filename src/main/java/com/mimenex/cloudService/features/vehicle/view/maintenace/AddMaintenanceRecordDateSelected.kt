/*
 * Handles a picked date by starting a coroutine that saves it through the view model, then
 * collapsing the section by clearing the shared expanded flag.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState
import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AddMaintenanceRecordDateSelected(
    private val scope: CoroutineScope,
    private val expanded: MutableState<Boolean>,
    private val addMaintenanceRecordViewModel: AddMaintenanceRecordViewModel
) : (Date) -> Unit {
    override fun invoke(date: Date) {
        // The save only starts here in scope, so the flag is cleared without waiting for it to
        // finish.
        scope.launch(block = AddMaintenanceRecordSaveDate(addMaintenanceRecordViewModel, date))
        expanded.value = false
    }
}
