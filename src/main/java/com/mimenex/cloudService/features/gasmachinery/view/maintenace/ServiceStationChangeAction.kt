/*
 * Writes each edited service station name unchanged into the given serviceStation state.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

import androidx.compose.runtime.MutableState

internal class ServiceStationChangeAction(
    private val serviceStation: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        serviceStation.value = it
    }
}
