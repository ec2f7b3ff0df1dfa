/*
 * Callback that navigates to the BMS operation statistics page, passing the engine code state's
 * value under the key "vin".
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.State

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.navigation.NavRoute

internal class NavigateToEngineStatistics(
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeState: State<String>
) : () -> Unit {
    override fun invoke() {
        // The state is read on each call, so every click builds the route from the value current
        // at that moment.
        cloudServiceViewModel.navigateTo(
            NavRoute.BmsOperationStatisticsPageRoute.route.createRoute(
                mapOf("vin" to engineCodeState.value)
            )
        )
    }
}
