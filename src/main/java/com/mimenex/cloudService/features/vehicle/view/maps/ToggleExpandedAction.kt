/*
 * Callback that sets the expanded flag to false and then to true, so calling it always leaves the
 * flag true and never collapses it.
 */
package com.mimenex.cloudService.features.vehicle.view.maps

import androidx.compose.runtime.MutableState

class ToggleExpandedAction(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // collapse first, then expand again
        expanded.value = false
        expanded.value = true
    }
}
