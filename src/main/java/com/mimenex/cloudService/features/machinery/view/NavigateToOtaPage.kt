package com.mimenex.cloudService.features.machinery.view

import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.navigation.NavRoute

/** 跳转 OtaPage(engineCode) */
internal suspend fun navigateToOtaPage(
    cloudServiceViewModel: CloudServiceViewModel,
    engineCodeForHomeData: State<String?>,
) = cloudServiceViewModel.navigateTo(
    NavRoute.OtaPageRoute.route.createRoute(mapOf("engineCode" to engineCodeForHomeData.value!!)
    )
)
