/*
 * Suspending helper that passes the vin straight to the view model's home page fetch.
 */
package com.mimenex.cloudService.features.batterypower.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

internal suspend fun loadHomePageForVin(
    cloudServiceViewModel: CloudServiceViewModel,
    vin: String
) {
    cloudServiceViewModel.fetchHomePageData(vin)
}
