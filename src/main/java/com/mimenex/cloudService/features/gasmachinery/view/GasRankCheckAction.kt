/*
 * Sets a shared flag when the current function list reports a gas rank of 1302; any other value,
 * or a null list, leaves the flag unchanged.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.cloudService.features.home.view.GasFunctionListModule

internal class GasRankCheckAction(
    private val gasCarFunctionList: State<GasFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val gasRank = gasCarFunctionList.value?.gasRank
        if (gasRank == 1302) {
            funNotSupportExpend.value = true
        }
    }
}
