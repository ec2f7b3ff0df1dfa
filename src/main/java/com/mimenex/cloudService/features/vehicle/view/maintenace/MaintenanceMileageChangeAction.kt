/*
 * Replaces the maintenance mileage text state with each new string, unchanged. StartSubmitAction
 * reads this value when it is given the same state.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState

private class MaintenanceMileageChangeAction(
    private val maintenanceMileageDelegate: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        maintenanceMileageDelegate.value = value
    }
}
