/*
 * Runs the click callback, then sets the view model's domain to
 * Constants.CLOUD_SERVICE_DOMAIN_OIL, then calls fetchHomePageData with item, in that order within
 * one coroutine.
 */
package com.mimenex.cloudService.features.home.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.utils.Constants

internal class SwitchDomain1001AndFetch(
    private val click: () -> Unit,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val item: String
) {
    suspend operator fun invoke() {
        click()
        cloudServiceViewModel.updateCloudServiceDomain(Constants.CLOUD_SERVICE_DOMAIN_OIL)
        cloudServiceViewModel.fetchHomePageData(item)
    }
}
