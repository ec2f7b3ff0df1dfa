/*
 * Routes a tap on the vehicle-inspection entry by the vehicleInspect code. A code of 1302 sets the
 * shared funNotSupportExpend flag. A code of 1303 launches a coroutine in the supplied scope that
 * navigates to the abnormal-inspection page with the engine code.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.view.GasFunctionListModule
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.navigation.NavRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class VehicleInspectClickHandler(
    private val scope: CoroutineScope,
    private val gasCarFunctionList: State<GasFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>
) : () -> Unit {
    override fun invoke() {
        if (gasCarFunctionList.value?.vehicleInspect == 1302) {
            funNotSupportExpend.value = true
        } else if (gasCarFunctionList.value?.vehicleInspect == 1303) {
            // The engine code is read when the coroutine runs, not at the tap. If it is null then,
            // the !! throws inside the launched coroutine rather than in invoke.
            scope.launch {
                cloudServiceViewModel.navigateTo(
                    NavRoute.VehicleInspectAbNormalPageRoute.route
                        .createRoute(
                            mapOf("engineCode" to (engineCodeForHomeData.value!!))
                        )
                )
            }
        }
    }
}
