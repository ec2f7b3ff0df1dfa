/*
 * Writes false into the shared MutableState that is passed in, so every composable reading it
 * recomposes as collapsed. Calling it again while the state is already false does no harm.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.runtime.MutableState

class EngineCodeSwitchSectionCollapse(
    private val expandedDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Closes the section's dropdown
        expandedDelegate.value = false
    }
}
