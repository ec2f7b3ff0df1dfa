/*
 * Runs the given click callback in a coroutine on scope, then switches the view model's cloud
 * service domain to the battery constant, and then fetches home page data for item, in that order.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.utils.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EngineCodeSwitchDialogDomain1004Click(
    private val scope: CoroutineScope,
    private val click: () -> Unit,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val item: String
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            click()
            cloudServiceViewModel.updateCloudServiceDomain(Constants.CLOUD_SERVICE_DOMAIN_BATTERY)
            cloudServiceViewModel.fetchHomePageData(item)
        }
    }
}
