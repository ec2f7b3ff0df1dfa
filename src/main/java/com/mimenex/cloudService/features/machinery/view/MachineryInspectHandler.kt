/*
 * Handles the machinery inspect entry from the machineryInspect code. Code 1302 sets the shared
 * not-supported flag, and 1303 opens the inspection abnormal page keyed by engine code. Anything
 * else, including a null list, does nothing.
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

internal class MachineryInspectHandler(
    private val scope: CoroutineScope,
    private val machineryCarFunctionList: State<MachineryFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
) : () -> Unit {
    override fun invoke() {
        // A safe call on a null list yields null, which equals neither code, so this plain
        // comparison needs no let.
        if (machineryCarFunctionList.value?.machineryInspect == 1302) {
            funNotSupportExpend.value = true
        } else if (machineryCarFunctionList.value?.machineryInspect == 1303) {
            // The engine code is read when this coroutine runs, and !! throws if it is null at
            // that point.
            scope.launch {
                cloudServiceViewModel.navigateTo(
                    NavRoute.MachineryInspectAbNormalPageRoute.route.createRoute(
                        mapOf(
                            "engineCode" to engineCodeForHomeData.value!!
                        )
                    )
                )
            }
        }
    }
}
