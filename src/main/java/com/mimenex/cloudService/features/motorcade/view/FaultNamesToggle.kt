/*
 * Each call inverts the held Boolean state, so repeated calls alternate it between true and false.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableState

private class FaultNamesToggle(private val expandedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        val current = expandedState.value
        expandedState.value = !current
    }
}
