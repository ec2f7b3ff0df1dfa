/*
 * Sets the shared expanded flag to false; calling it again leaves it false.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState

private class CloseDropdownAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
