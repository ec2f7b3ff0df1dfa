/*
 * Turns a tap into navigation to the driving-behaviour route, passing the motorcade id and the
 * home data string as route arguments.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.State

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel
import com.mimenex.cloudService.navigation.NavRoute

internal class MotorcadeHomeDrivingBehaviorClick(
    private val motorCafeHomeViewModel: MotorcadeHomePageModel,
    private val motorcadeId: State<Long?>,
    private val motorcadeForHomeData: State<String?>
) : () -> Unit {
    override fun invoke() {
        // The values are read at tap time. If either is null, its argument becomes "null" and no
        // exception is thrown.
        motorCafeHomeViewModel.navigateTo(
            NavRoute.DrivingBehaviorPageRoute.route.createRoute(
                mapOf(
                    "motorcadeCode" to motorcadeId.value.toString(),
                    "motorcadeForHomeData" to motorcadeForHomeData.value.toString(),
                )
            )
        )
    }
}
