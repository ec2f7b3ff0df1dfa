/*
 * Handles a tap on the OTA entry. Status 1302 raises the shared not-supported flag, while 1303
 * launches a coroutine in the given scope that navigates to the OTA page with the engine code.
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

internal class OtaClickHandler(
    private val scope: CoroutineScope,
    private val gasCarFunctionList: State<GasFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
) : () -> Unit {
    override fun invoke() {
        if (gasCarFunctionList.value?.ota == 1302) {
            // 该车型暂时没有权限
            funNotSupportExpend.value = true
        } else if (gasCarFunctionList.value?.ota == 1303) {
            // 有权限
            scope.launch {
                // The engine code is read when the coroutine runs, not at tap time, so !! throws
                // inside the coroutine if the value is null by then.
                cloudServiceViewModel.navigateTo(
                    NavRoute.OtaPageRoute.route.createRoute(
                        mapOf(
                            "engineCode" to engineCodeForHomeData.value!!,
                        ),
                    ),
                )
            }
        }
    }
}
