/*
 * Handles the OTA entry from the ota code in the machinery function list. It either raises the
 * shared not-supported flag or launches the OTA page navigation in the given scope, and a null
 * list or any other code does nothing.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.cloudService.features.home.view.MachineryFunctionListModule
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OtaHandler(
    private val scope: CoroutineScope,
    private val machineryCarFunctionList: State<MachineryFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
) : () -> Unit {
    override fun invoke() {
        // 1302 shows the unsupported-function notice, 1303 opens the function
        if (machineryCarFunctionList.value
                ?.let { it.ota == 1302 } == true
        ) {
            funNotSupportExpend.value = true
        } else if (machineryCarFunctionList.value
                ?.let { it.ota == 1303 } == true
        ) {
            scope.launch {
                // navigateToOtaPage receives the engine code State itself, not its value, so the
                // code is taken from that State by the called function rather than captured here.
                navigateToOtaPage(cloudServiceViewModel, engineCodeForHomeData)
            }
        }
    }
}
