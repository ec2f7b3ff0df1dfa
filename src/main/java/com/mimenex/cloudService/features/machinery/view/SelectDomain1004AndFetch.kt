/*
 * Runs the click callback, then switches the view model to the battery cloud-service domain, then
 * fetches home page data for the item. These steps run in that order on every call.
 */
package com.mimenex.cloudService.features.machinery.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.utils.Constants

suspend fun selectDomain1004AndFetch(
    click: () -> Unit,
    viewModel: CloudServiceViewModel,
    item: String
){
    click()
    viewModel.updateCloudServiceDomain(Constants.CLOUD_SERVICE_DOMAIN_BATTERY)
    viewModel.fetchHomePageData(item)
}
