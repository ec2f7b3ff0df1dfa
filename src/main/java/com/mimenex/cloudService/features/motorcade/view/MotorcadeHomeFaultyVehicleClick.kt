/*
 * Navigates to the faulty-vehicle route, with the current motorcade id as its only argument.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.State

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel
import com.mimenex.cloudService.navigation.NavRoute

internal class MotorcadeHomeFaultyVehicleClick(
    private val motorCafeHomeViewModel: MotorcadeHomePageModel,
    private val motorcadeId: State<Long?>
) : () -> Unit {
    override fun invoke() {
        // The id is read at tap time; a null id is passed on as the text "null".
        motorCafeHomeViewModel.navigateTo(
            NavRoute.FaultyVehiclePageRoute.route.createRoute(
                mapOf("motorcadeCode" to motorcadeId.value.toString())
            )
        )
    }
}
