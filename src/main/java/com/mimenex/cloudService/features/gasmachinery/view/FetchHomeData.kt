/*
 * Forwards the engine code currently held in a Compose State to the view model's home page fetch.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.runtime.State
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

internal suspend fun fetchHomeData(
    cloudServiceViewModel: CloudServiceViewModel,
    engineCodeForHomeData: State<String?>,
) {
    cloudServiceViewModel.fetchHomePageData(engineCodeForHomeData.value)
}
