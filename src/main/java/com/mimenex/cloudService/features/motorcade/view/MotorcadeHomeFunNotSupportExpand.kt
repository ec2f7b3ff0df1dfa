/*
 * Raises a not-supported flag by setting it to true. This callback never clears it, so some other
 * holder of that state must reset it.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.MutableState

internal class MotorcadeHomeFunNotSupportExpand(
    private val funNotSupportExpend: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        funNotSupportExpend.value = true
    }
}
