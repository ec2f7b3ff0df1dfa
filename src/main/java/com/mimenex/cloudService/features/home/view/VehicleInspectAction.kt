/*
 * Reads the vehicle inspect status code from the function list and acts on it: 1302 sets
 * funNotSupportExpend to true, and 1303 opens the abnormal inspection page in a coroutine on the
 * given scope; other codes and a null list do nothing.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun vehicleInspectAction(
    scope: CoroutineScope,
    dieselCarFunctionList: State<OilFunctionListModule?>,
    funNotSupportExpend: MutableState<Boolean>,
    cloudServiceViewModel: CloudServiceViewModel,
    engineCodeForHomeData: State<String?>
) {
    when(dieselCarFunctionList.value?.vehicleInspect){
        // 1302 marks the function as not supported for this vehicle
        1302 -> {
            funNotSupportExpend.value = true
        }
        1303 -> {
            // If the scope is cancelled before this coroutine starts, no navigation happens.
            scope.launch {
                navigateToVehicleInspectAbNormalPage(cloudServiceViewModel, engineCodeForHomeData)
            }
        }
    }
}
