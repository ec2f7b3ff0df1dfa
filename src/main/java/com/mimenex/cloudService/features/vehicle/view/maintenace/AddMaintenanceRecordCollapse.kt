/*
 * Function object that collapses an expanded section by setting the shared expanded flag to false.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState

internal class AddMaintenanceRecordCollapse(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
