/*
 * Text-change callback that overwrites the shared phone-number state with each received string,
 * unchecked.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import androidx.compose.runtime.MutableState

internal class PhoneNumberChangeHandler(
    private val phoneNumber: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        phoneNumber.value = it
    }
}
