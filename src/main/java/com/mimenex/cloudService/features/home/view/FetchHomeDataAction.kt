/*
 * Suspending action that reads the current engine code from Compose state and passes it to the
 * view model's home-data fetch.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.State
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

class FetchHomeDataAction(
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
) {
    suspend operator fun invoke() {
        // The value is read on each call rather than at construction, so the latest engine code is
        // used; it may be null.
        val engineCode = engineCodeForHomeData.value
        cloudServiceViewModel.fetchHomePageData(engineCode)
    }
}
