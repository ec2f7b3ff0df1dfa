/*
 * Click handler that routes a fuel-tank tap by the fuelTankLevel code. When the code is 1302, it
 * sets the shared funNotSupportExpend flag. When the code is 1303, it launches a coroutine that
 * asks the view model to open the fuel-tank page. A null list or any other code does nothing.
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

internal class FuelTankClickHandler(
    private val scope: CoroutineScope,
    private val gasCarFunctionList: State<GasFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>
) : () -> Unit {
    override fun invoke() {
        if (gasCarFunctionList.value?.fuelTankLevel == 1302) {
            funNotSupportExpend.value = true
        } else if (gasCarFunctionList.value?.fuelTankLevel == 1303) {
            // Navigation runs in the supplied scope after invoke returns, so the state values
            // below are read when the coroutine runs, not at the moment of the tap.
            scope.launch {
                // engineCode must be non-null by then, or the !! throws inside the coroutine. A
                // missing plate falls back to "--" and a missing service type falls back to 0.
                cloudServiceViewModel.navigateTo(
                    NavRoute.FuelTankLevelPageRoute.route
                        .createRoute(
                            mapOf(
                                "engineCode" to (engineCodeForHomeData.value!!),
                                "plateNumber" to (cloudServiceHomeData.value?.vehiclePlateCode ?: "--"),
                                "cloudServiceType" to (cloudServiceHomeData.value?.cloudServiceType ?: 0),
                            )
                        )
                )
            }
        }
    }
}
