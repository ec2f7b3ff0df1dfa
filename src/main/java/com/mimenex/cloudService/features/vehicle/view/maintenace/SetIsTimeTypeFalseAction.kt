/*
 * Sets isTimeType to false, which StartSubmitAction later sends to the view model as 0.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState

private class SetIsTimeTypeFalseAction(
    private val isTimeType: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isTimeType.value = false
    }
}
