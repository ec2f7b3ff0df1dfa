/*
 * Routes a vehicle-analysis request by the vehicleAnalysis value in the shared function-list
 * state. A value of 1302 sets the expand flag to true, 1303 or 1304 launches navigation to the
 * machinery analysis route, and null or any other value does nothing. Each branch returns after
 * acting, so at most one outcome happens per call.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.view.MachineryFunctionListModule
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.navigation.NavRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 车辆分析按状态分流 → 展开“不支持”提示 / 跳车辆分析页 */
internal class VehicleAnalysisNavigationAction(
    private val scope: CoroutineScope,
    private val machineryCarFunctionList: State<MachineryFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>,
) : () -> Unit {
    override fun invoke() = handleVehicleAnalysis()

    fun handleVehicleAnalysis() {
        machineryCarFunctionList.value?.let {
            val rank = it.vehicleAnalysis
            if (rank != null && rank == 1302) {
                funNotSupportExpend.value = true
                return
            }
        }
        machineryCarFunctionList.value?.let {
            val rank = it.vehicleAnalysis
            // Because && binds tighter than ||, this reads as (non-null and 1304) or (non-null and
            // 1303).
            if (rank != null && rank == 1304 || rank != null && rank == 1303) {
                scope.launch {
                    // engineCode is force-unwrapped when the coroutine runs, so a null engine code
                    // throws at that point. cloudServiceType falls back to 0 when the home data or
                    // its field is null.
                    cloudServiceViewModel.navigateTo(
                        NavRoute.MachineryAnalysisPageRoute.route.createRoute(mapOf("engineCode" to engineCodeForHomeData.value!!, "cloudServiceType" to (cloudServiceHomeData.value?.cloudServiceType ?: 0))
                        )
                    )
                }
                return
            }
        }
    }

}
