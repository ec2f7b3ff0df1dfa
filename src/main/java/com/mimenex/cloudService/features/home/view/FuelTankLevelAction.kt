/*
 * Reads the fuel tank level status code from the function list and acts on it: the 1302 case sets
 * funNotSupportExpend to true, 1303 opens the fuel tank level page, and any other code or a null
 * list does nothing.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun fuelTankLevelAction(
    scope: CoroutineScope,
    dieselCarFunctionList: State<OilFunctionListModule?>,
    funNotSupportExpend: MutableState<Boolean>,
    cloudServiceViewModel: CloudServiceViewModel,
    engineCodeForHomeData: State<String?>,
    cloudServiceHomeData: State<CloudServiceHomeData?>
) {
    when(dieselCarFunctionList.value?.fuelTankLevel){
        // 1302 marks the function as not supported for this vehicle
        1302 -> {
            funNotSupportExpend.value = true
        }
        1303 -> {
            // Navigation runs in a coroutine on the given scope, so both State values are read
            // when it runs rather than at call time.
            scope.launch {
                navigateToFuelTankLevelPage(cloudServiceViewModel, engineCodeForHomeData, cloudServiceHomeData)
            }
        }
    }
}
