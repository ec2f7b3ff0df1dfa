/*
 * Click callback that flips an item's local selection flag and then launches
 * MaintenanceMsgSelectionUpdate to report the new value to the view model.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState

import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel
import com.mimenex.cloudService.model.response.MaintenanceMsg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MaintenanceMsgToggleAction(
    private val isSelected: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val title: MaintenanceMsg,
    private val model: AddMaintenanceRecordViewModel,
) : () -> Unit {
    override fun invoke() {
        // Flipping before the launch means the launched block reads the already-toggled value.
        isSelected.value = !isSelected.value
        scope.launch(block = MaintenanceMsgSelectionUpdate(title, model, isSelected))
    }
}
