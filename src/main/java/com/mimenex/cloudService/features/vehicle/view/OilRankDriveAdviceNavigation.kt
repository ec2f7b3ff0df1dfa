/*
 * Click handler that asks OilRankViewModel to navigate to DriverAdvicePageRoute, passing the
 * engine code and plate number as route arguments.
 */
package com.mimenex.cloudService.features.vehicle.view

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.vehicle.vm.OilRankViewModel
import com.mimenex.cloudService.navigation.NavRoute

/**
 * Both values are fixed when the handler is built, so the vehicle cannot change without a new
 * instance.
 */
internal class OilRankDriveAdviceNavigation(
    private val oilRankViewModel: OilRankViewModel,
    private val engineCode: String,
    private val plateNumber: String,
) : () -> Unit { override fun invoke() {
            oilRankViewModel.navigateTo(
                NavRoute.DriverAdvicePageRoute.route.createRoute(
                    mapOf(
                        "engineCode" to engineCode,
                        "plateNumber" to plateNumber,
                    )
                )
            )
}}
