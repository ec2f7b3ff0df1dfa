/*
 * Writes edited location text into the shared state that SubmitRecordClick reads when submitting.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import androidx.compose.runtime.MutableState

class LocationSetter(
    private val locationState: MutableState<String>,
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        locationState.value = it
    }
}
