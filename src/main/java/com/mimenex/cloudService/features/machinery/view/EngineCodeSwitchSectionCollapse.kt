/*
 * Click handler that collapses a section by setting the shared expanded state to false.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.runtime.MutableState

class EngineCodeSwitchSectionCollapse(
    private val expanded: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
