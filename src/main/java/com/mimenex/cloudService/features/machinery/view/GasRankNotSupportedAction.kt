/*
 * Reads gasRank from the shared function-list state and sets the shared expand flag to true only
 * when the value is 1302. It never sets the flag back to false.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.cloudService.features.home.view.MachineryFunctionListModule

/** gasRank 为 1302 时展开“不支持”提示 */
internal class GasRankNotSupportedAction(
    private val machineryCarFunctionList: State<MachineryFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = checkGasRank()

    fun checkGasRank() {
        // A null module, a null gasRank or any other value leaves the flag unchanged.
        machineryCarFunctionList.value?.let {
            val rank = it.gasRank
            if (rank != null && rank == 1302) {
                funNotSupportExpend.value = true
                return
            }
        }
    }
}
