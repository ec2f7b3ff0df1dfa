/*
 * Handles the realtime entry, choosing by the realtimeWorkCondition field of the machinery
 * function list rather than a fuel tank field. Code 1302 sets the shared not-supported flag, and
 * 1303 opens the realtime page with only the engine code. A null list or any other value changes
 * nothing.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.view.MachineryFunctionListModule
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.navigation.NavRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reads the realtimeWorkCondition code (12706) and opens the realtime page.
 */
internal class FuelTankLevelRealtimeHandler(
    private val scope: CoroutineScope,
    private val machineryCarFunctionList: State<MachineryFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
) : () -> Unit {
    override fun invoke() {
        // Wrapping the comparison in let and checking == true makes a null module fall through
        // both branches.
        if (machineryCarFunctionList.value
                ?.let { it.realtimeWorkCondition == 1302 } == true
        ) {
            funNotSupportExpend.value = true
        } else if (machineryCarFunctionList.value
                ?.let { it.realtimeWorkCondition == 1303 } == true
        ) {
            // The engine code is read inside the coroutine, so it must be non-null when that runs
            // or !! throws.
            scope.launch {
                cloudServiceViewModel.navigateTo(
                    NavRoute.RealtimePageRoute.route.createRoute(
                        mapOf(
                            "engineCode" to engineCodeForHomeData.value!!
                        )
                    )
                )
            }
        }
    }
}
