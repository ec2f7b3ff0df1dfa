/*
 * Clears the shared MutableState flag that is passed in, so the composables reading it recompose.
 * If the flag is already false, writing false again leaves it unchanged.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.runtime.MutableState

class GasSingleVehicleRealPageCollapse(
    private val funNotSupportExpendDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Hides the "function not supported" popup
        funNotSupportExpendDelegate.value = false
    }
}
