/*
 * Builds the vehicle-analysis route from the engine code and the cloud service type, which
 * defaults to 0 when home data is absent, and passes it to the view model. Because the function is
 * suspend, it must be called from a coroutine.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.navigation.NavRoute

/** 跳转车辆分析页。 */
internal suspend fun navigateToVehicleAnalysis(
    cloudServiceViewModel: CloudServiceViewModel,
    engineCodeForHomeData: State<String?>,
    cloudServiceHomeData: State<CloudServiceHomeData?>,
) {
    // The !! throws if the engine code state holds null.
    cloudServiceViewModel.navigateTo(
        route = NavRoute.VehicleAnalysisPageRoute.route.createRoute(
            mapOf(
                "engineCode" to engineCodeForHomeData.value!!,
                "cloudServiceType" to (cloudServiceHomeData.value?.cloudServiceType
                    ?: 0),
            ),
        ),
    )
}
