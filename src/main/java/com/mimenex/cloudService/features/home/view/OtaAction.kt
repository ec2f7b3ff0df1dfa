/*
 * Reads the OTA status code from the function list and acts on it: 1302 sets funNotSupportExpend
 * to true, 1303 opens the OTA page, and other codes or a null list change nothing.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun otaAction(
    scope: CoroutineScope,
    dieselCarFunctionList: State<OilFunctionListModule?>,
    funNotSupportExpend: MutableState<Boolean>,
    cloudServiceViewModel: CloudServiceViewModel,
    engineCodeForHomeData: State<String?>
) {
    when(dieselCarFunctionList.value?.ota){
        // 1302 marks the function as not supported for this vehicle
        1302 -> {
            funNotSupportExpend.value = true
        }
        1303 -> {
            // Inside the coroutine, the engine code is read when navigation runs, not when
            // otaAction is called.
            scope.launch {
                navigateToOtaPage(cloudServiceViewModel, engineCodeForHomeData)
            }
        }
    }
}
