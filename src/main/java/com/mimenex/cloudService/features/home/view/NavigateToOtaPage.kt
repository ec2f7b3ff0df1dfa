/*
 * Opens the OTA page by passing a route built only from the engine code to the view model's
 * navigateTo; a null engine code makes !! throw.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.navigation.NavRoute

fun navigateToOtaPage(
    cloudServiceViewModel: CloudServiceViewModel,
    engineCodeForHomeData: State<String?>
) {
    val route = NavRoute.OtaPageRoute.route
    cloudServiceViewModel.navigateTo(
        route = route.createRoute(
            mapOf("engineCode" to engineCodeForHomeData.value!!)
        )
    )
}
