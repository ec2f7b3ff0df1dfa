/*
 * Reads the vehicle analysis status code from the function list and acts on it: 1302 sets
 * funNotSupportExpend to true, both 1303 and 1304 open the analysis screen through
 * navigateToVehicleAnalysis, and any other code or a null list is ignored.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun vehicleAnalysisAction(
    scope: CoroutineScope,
    dieselCarFunctionList: State<OilFunctionListModule?>,
    funNotSupportExpend: MutableState<Boolean>,
    cloudServiceViewModel: CloudServiceViewModel,
    engineCodeForHomeData: State<String?>,
    cloudServiceHomeData: State<CloudServiceHomeData?>
) {
    when(dieselCarFunctionList.value?.vehicleAnalysis){
        // 1302 marks the function as not supported for this vehicle
        1302 -> {
            funNotSupportExpend.value = true
        }
        // Unlike the fuel tank, OTA and inspect actions, code 1304 also leads to navigation here.
        1303, 1304 -> {
            scope.launch {
                navigateToVehicleAnalysis(cloudServiceViewModel, engineCodeForHomeData, cloudServiceHomeData)
            }
        }
    }
}
