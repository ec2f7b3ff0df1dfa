/*
 * Builds the fuel tank level route from the engine code, plate number and cloud service type, and
 * hands it to the view model's navigateTo.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.navigation.NavRoute

fun navigateToFuelTankLevelPage(
    cloudServiceViewModel: CloudServiceViewModel,
    engineCodeForHomeData: State<String?>,
    cloudServiceHomeData: State<CloudServiceHomeData?>
    ) {
    val route = NavRoute.FuelTankLevelPageRoute.route
    cloudServiceViewModel.navigateTo(
        route = route.createRoute(
            mapOf(
                "engineCode" to engineCodeForHomeData.value!!,
                "plateNumber" to (cloudServiceHomeData.value?.vehiclePlateCode ?: "--"),
                "cloudServiceType" to (cloudServiceHomeData.value?.cloudServiceType ?: 0),
            )
        )
    )
}
