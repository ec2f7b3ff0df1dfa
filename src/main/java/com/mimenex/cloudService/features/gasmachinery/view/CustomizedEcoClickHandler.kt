/*
 * Click handler that reads customizedEcoVersion from the shared function-list state and raises the
 * shared funNotSupportExpend flag when it equals 1302; other values, or a null list, change
 * nothing.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.cloudService.features.home.view.GasFunctionListModule

internal class CustomizedEcoClickHandler(
    private val gasCarFunctionList: State<GasFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when (gasCarFunctionList.value?.customizedEcoVersion) {
            1302 -> funNotSupportExpend.value = true
            1303 -> {
            }
        }
    }
}
