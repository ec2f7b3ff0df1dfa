/*
 * Writes each edited mileage text unchanged into the given maintenanceMileage state, with no
 * parsing or validation.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

import androidx.compose.runtime.MutableState

internal class MaintenanceMileageChangeAction(
    private val maintenanceMileage: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        maintenanceMileage.value = it
    }
}
