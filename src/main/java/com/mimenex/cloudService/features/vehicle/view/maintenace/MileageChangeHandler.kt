/*
 * Text-change callback that overwrites the shared mileage state with each string, unparsed.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState

internal class MileageChangeHandler(
    private val mileage: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        mileage.value = it
    }
}
