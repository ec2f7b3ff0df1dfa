/*
 * Click handler that, inside the given coroutine scope, runs the caller's click action, switches
 * the view model's cloud service domain to the oil constant, then reloads home page data for the
 * item.
 */
package com.mimenex.cloudService.features.batterypower.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.utils.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChangeDomain1001Click(private val scope: CoroutineScope, private val click: () -> Unit, private val cloudServiceViewModel: CloudServiceViewModel, private val item: String) :
    () -> Unit {
    override fun invoke() {
        scope.launch {
            click()
            // Runs in the same coroutine as the fetch, so fetchHomePageData starts only after this
            // call returns.
            cloudServiceViewModel.updateCloudServiceDomain(Constants.CLOUD_SERVICE_DOMAIN_OIL)
            cloudServiceViewModel.fetchHomePageData(item)
        }
    }

}
