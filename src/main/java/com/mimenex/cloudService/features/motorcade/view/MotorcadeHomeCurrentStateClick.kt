/*
 * Opens the current-state page by building its route through createRoute, with the home data
 * string and the motorcade id as named arguments.
 */
package com.mimenex.cloudService.features.motorcade.view

import androidx.compose.runtime.State

import com.baidu.mapapi.model.LatLng
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel
import com.mimenex.cloudService.navigation.NavRoute

/**
 * 打开车队当前状态页（[LatLng] 参数未使用）。
 */
internal class MotorcadeHomeCurrentStateClick(
    private val motorCafeHomeViewModel: MotorcadeHomePageModel,
    private val motorcadeForHomeData: State<String?>,
    private val motorcadeId: State<Long?>
) : (LatLng) -> Unit {
    /**
     * Both states are read when the tap happens, so the latest values are used. A null in either
     * one becomes the text "null" in the route.
     */
    override fun invoke(lng: LatLng) {
        motorCafeHomeViewModel.navigateTo(
            NavRoute.CurrentStateRoute.route.createRoute(
                mapOf(
                    "motorcadeForHomeData" to motorcadeForHomeData.value.toString(),
                    "motorcadeCode" to motorcadeId.value.toString()
                )
            )
        )
    }
}
