package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Click handler for the customized eco version function: code 1302 shows the "not supported" hint.
 */
internal class CustomizedEcoVersionAction(
    private val dieselCarFunctionList: State<OilFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // A null list or any code other than 1302 leaves the hint untouched.
        if (dieselCarFunctionList.value?.customizedEcoVersion == 1302) {
            // This handler only sets the flag; it never clears it.
            funNotSupportExpend.value = true
            return
        }
        if (dieselCarFunctionList.value?.customizedEcoVersion == 1303) {
        }
    }
}
