/*
 * Builds the oil-rank page route from the engine code and plate number held in Compose state and
 * hands it to the view model to navigate.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.navigation.NavRoute

class OilRankNavigation(
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>,
) {
    operator fun invoke() {
        val route = NavRoute.OilRankPageRoute.route
        // The engine code must be set before this is called, because !! throws a
        // NullPointerException when it is null.
        val engineCode = engineCodeForHomeData.value!!
        // If the home data or its plate code is missing, "--" is used, so the plate parameter is
        // always present.
        val plateNumber = cloudServiceHomeData.value?.vehiclePlateCode ?: "--"
        val params = mapOf(
            "engineCode" to engineCode,
            "plateNumber" to plateNumber,
        )
        cloudServiceViewModel.navigateTo(route.createRoute(params))
    }
}
