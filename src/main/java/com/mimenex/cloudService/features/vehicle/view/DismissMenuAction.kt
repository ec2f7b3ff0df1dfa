/*
 * Closes a dropdown by clearing the expanded flag it shares with the menu.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.runtime.MutableState

class DismissMenuAction(private val expanded: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        expanded.value = false
    }
}
