/*
 * Sets isTimeType to true, which StartSubmitAction later sends to the view model as 1.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState

private class SetIsTimeTypeTrueAction(
    private val isTimeType: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isTimeType.value = true
    }
}
