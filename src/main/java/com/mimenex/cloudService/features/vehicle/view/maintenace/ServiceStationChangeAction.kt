/*
 * Replaces the service station text state with each new string. StartSubmitAction sends that value
 * when it is given the same state.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState

private class ServiceStationChangeAction(
    private val serviceStationDelegate: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        serviceStationDelegate.value = value
    }
}
