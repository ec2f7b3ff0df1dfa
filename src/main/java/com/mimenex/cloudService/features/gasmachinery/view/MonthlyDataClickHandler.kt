/*
 * Handles a tap on the monthly report entry by checking the monthlyData status in the function
 * list. The status either sets the shared not-supported flag or has the view model navigate to the
 * monthly data page, passing engine code, plate number and service type.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.view.GasFunctionListModule
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.navigation.NavRoute

internal class MonthlyDataClickHandler(
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val gasCarFunctionList: State<GasFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val engineCodeForHomeData: State<String?>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>,
) : () -> Unit {
    /**
     * For 1303 the engine code must be non-null because !! throws. A missing plate becomes "--"
     * and a missing service type becomes 0, so a route is still built before home data loads.
     */
    override fun invoke() {
        // 月度报告：无权限
        if (gasCarFunctionList.value?.monthlyData == 1302) {
            // Only ever set to true here; nothing in this handler clears it.
            funNotSupportExpend.value = true
        } else if (gasCarFunctionList.value?.monthlyData == 1303) {
            // 月度报告：有权限
            cloudServiceViewModel.navigateTo(
                NavRoute.MonthDataPageRoute.route.createRoute(
                    mapOf(
                        "engineCode" to engineCodeForHomeData.value!!,
                        "plateNumber" to (cloudServiceHomeData.value?.vehiclePlateCode ?: "--"),
                        "cloudServiceType" to (cloudServiceHomeData.value?.cloudServiceType ?: 0),
                    ),
                ),
            )
        }
    }
}
