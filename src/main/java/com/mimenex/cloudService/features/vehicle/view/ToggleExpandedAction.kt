/*
 * Sets the given expanded state to false and then to true, so it always ends expanded.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.runtime.MutableState

/**
 *  先收起再重新展开
 */
internal class ToggleExpandedAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        expanded.value = true
    }
}
