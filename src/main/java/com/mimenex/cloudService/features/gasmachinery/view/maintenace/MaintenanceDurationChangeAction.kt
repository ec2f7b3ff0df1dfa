/*
 * Writes each edited duration text unchanged into the given maintenanceDuration state, with no
 * parsing or validation.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

import androidx.compose.runtime.MutableState

internal class MaintenanceDurationChangeAction(
    private val maintenanceDuration: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        maintenanceDuration.value = it
    }
}
