/*
 * Decides what the fuel tank level entry does when invoked, based on that entry's code in the
 * machinery function list. Because the class is a () -> Unit, it can be passed straight in as a
 * callback, and it reads the current State values on each call. Code 1302 raises the shared
 * not-supported flag, 1303 opens the fuel tank level page, and a null list or any other code does
 * nothing.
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

internal class FuelTankLevelPageHandler(
    private val scope: CoroutineScope,
    private val machineryCarFunctionList: State<MachineryFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>,
) : () -> Unit {
    override fun invoke() {
        // The let plus == true form treats a null module as no match, so neither branch runs.
        if (machineryCarFunctionList.value
                ?.let { it.fuelTankLevel == 1302 } == true
        ) {
            funNotSupportExpend.value = true
        } else if (machineryCarFunctionList.value
                ?.let { it.fuelTankLevel == 1303 } == true
        ) {
            scope.launch {
                // The arguments are read when the coroutine runs, not at click time. engineCode
                // must be non-null then or !! throws, while missing home data gives plate "--" and
                // type 0.
                cloudServiceViewModel.navigateTo(
                    NavRoute.MachineryFuelTankLevelPageRoute.route.createRoute(
                        mapOf(
                            "engineCode" to engineCodeForHomeData.value!!,
                            "plateNumber" to (cloudServiceHomeData.value?.vehiclePlateCode
                                ?: "--"),
                            "cloudServiceType" to (cloudServiceHomeData.value?.cloudServiceType
                                ?: 0),
                        )
                    )
                )
            }
        }
    }
}
