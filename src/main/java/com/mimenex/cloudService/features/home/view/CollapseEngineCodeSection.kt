/*
 * A no-argument callback that sets the shared expanded state to false, which collapses the
 * section.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.MutableState

internal class CollapseEngineCodeSection(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
