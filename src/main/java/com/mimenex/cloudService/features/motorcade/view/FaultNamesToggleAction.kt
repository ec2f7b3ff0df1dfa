/*
 * Flips a shared Compose expanded flag each time it is invoked.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableState

private class FaultNamesToggleAction(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Writing the state recomposes its readers.
        expandedState.value = !expandedState.value
    }
}
