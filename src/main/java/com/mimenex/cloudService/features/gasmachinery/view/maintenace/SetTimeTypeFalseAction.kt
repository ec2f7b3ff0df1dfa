/*
 * Selects mileage mode by setting isTimeType to false, which the submit action maps to useType 0.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

import androidx.compose.runtime.MutableState

internal class SetTimeTypeFalseAction(
    private val isTimeType: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isTimeType.value = false
    }
}
