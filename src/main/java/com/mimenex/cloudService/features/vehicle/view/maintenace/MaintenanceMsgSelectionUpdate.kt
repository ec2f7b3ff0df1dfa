/*
 * Coroutine block that passes one maintenance item's current selection flag to the view model,
 * keyed by the item's id.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState

import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel
import com.mimenex.cloudService.model.response.MaintenanceMsg

import kotlinx.coroutines.CoroutineScope

internal class MaintenanceMsgSelectionUpdate(
    private val title: MaintenanceMsg,
    private val model: AddMaintenanceRecordViewModel,
    private val isSelected: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Items with a null id are skipped, and the flag is read when the block runs, not when it
        // was built.
        title.id?.let {
            model.updateSelectedMaintenanceMsg(it, isSelected.value)
        }
    }
}
