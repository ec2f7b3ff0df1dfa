/*
 * Text-change callback that overwrites the shared address state with each string it receives.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState

internal class AddressChangeHandler(
    private val address: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        address.value = it
    }
}
