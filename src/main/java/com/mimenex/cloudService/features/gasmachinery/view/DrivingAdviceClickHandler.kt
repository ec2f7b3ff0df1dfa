/*
 * Handles a tap on the driving advice entry by checking the drivingAdvice status in the function
 * list. Status 1302 raises the shared not-supported flag, and status 1303 asks the view model to
 * open the driving advice page with the engine code and plate number as route arguments.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.view.GasFunctionListModule
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.navigation.NavRoute

internal class DrivingAdviceClickHandler(
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val gasCarFunctionList: State<GasFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val engineCodeForHomeData: State<String?>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>,
) : () -> Unit {
    /**
     * A null function list or any other status does nothing. For 1303, engineCodeForHomeData must
     * hold a value because !! throws on null, while a missing plate becomes "--".
     */
    override fun invoke() {
        // 驾驶建议：无权限
        if (gasCarFunctionList.value?.drivingAdvice == 1302) {
            funNotSupportExpend.value = true
        } else if (gasCarFunctionList.value?.drivingAdvice == 1303) {
            // 驾驶建议：有权限
            cloudServiceViewModel.navigateTo(
                NavRoute.GasDriverAdvicePageRoute.route.createRoute(
                    mapOf(
                        "engineCode" to engineCodeForHomeData.value!!,
                        "plateNumber" to (cloudServiceHomeData.value?.vehiclePlateCode ?: "--"),
                    ),
                ),
            )
        }
    }
}
