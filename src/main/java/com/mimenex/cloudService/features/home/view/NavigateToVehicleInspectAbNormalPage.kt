/*
 * Opens the vehicle inspect abnormal page through the view model's navigateTo, with a route that
 * carries only the engine code; a null engine code makes !! throw NullPointerException.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.navigation.NavRoute

fun navigateToVehicleInspectAbNormalPage(
    cloudServiceViewModel: CloudServiceViewModel,
    engineCodeForHomeData: State<String?>
) {
    val route = NavRoute.VehicleInspectAbNormalPageRoute.route
    cloudServiceViewModel.navigateTo(
        route = route.createRoute(
            mapOf("engineCode" to engineCodeForHomeData.value!!)
        )
    )
}
