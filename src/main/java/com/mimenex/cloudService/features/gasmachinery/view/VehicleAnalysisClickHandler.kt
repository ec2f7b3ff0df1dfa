/*
 * Handles a tap on the vehicle analysis entry. Status 1302 sets the shared not-supported flag.
 * Either 1303 or 1304 launches a coroutine in the given scope that navigates to the gas vehicle
 * analysis page with the engine code and service type.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.view.GasFunctionListModule
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.navigation.NavRoute

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class VehicleAnalysisClickHandler(
    private val scope: CoroutineScope,
    private val gasCarFunctionList: State<GasFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>,
) : () -> Unit {
    /**
     * Two status values lead to navigation. Any other value, including a null function list,
     * leaves the screen unchanged.
     */
    override fun invoke() {
        // 整车分析：无权限
        if (gasCarFunctionList.value?.vehicleAnalysis == 1302) {
            funNotSupportExpend.value = true
        } else if (gasCarFunctionList.value?.vehicleAnalysis == 1303 || gasCarFunctionList.value?.vehicleAnalysis == 1304) {
            // 整车分析：有权限/到期权限
            scope.launch {
                // The engine code is read inside the coroutine and must be non-null at that
                // moment. A null cloudServiceHomeData gives service type 0, so for example 1304
                // with no home data still navigates with cloudServiceType 0.
                cloudServiceViewModel.navigateTo(
                    NavRoute.GasVehicleAnalysisPageRoute.route.createRoute(
                        mapOf(
                            "engineCode" to engineCodeForHomeData.value!!,
                            "cloudServiceType" to (cloudServiceHomeData.value?.cloudServiceType ?: 0),
                        ),
                    ),
                )
            }
        }
    }
}
