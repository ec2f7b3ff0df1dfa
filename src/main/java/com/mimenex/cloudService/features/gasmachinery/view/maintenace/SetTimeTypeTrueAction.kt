/*
 * Selects time mode by setting isTimeType to true, which the submit action maps to useType 1.
 */
package com.mimenex.cloudService.features.gasmachinery.view.maintenace

import androidx.compose.runtime.MutableState

internal class SetTimeTypeTrueAction(
    private val isTimeType: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isTimeType.value = true
    }
}
