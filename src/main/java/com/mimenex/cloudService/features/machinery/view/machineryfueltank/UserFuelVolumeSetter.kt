/*
 * Stores the entered fuel volume text in the shared state that SubmitRecordClick submits with the
 * record.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import androidx.compose.runtime.MutableState

class UserFuelVolumeSetter(
    private val userFuelVolumeState: MutableState<String>,
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        userFuelVolumeState.value = it
    }
}
