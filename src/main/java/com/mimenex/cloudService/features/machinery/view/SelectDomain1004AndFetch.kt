package com.mimenex.cloudService.features.machinery.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

suspend fun selectDomain1004AndFetch(
    click: () -> Unit,
    viewModel: CloudServiceViewModel,
    item: String
){
    click()
    // The domain is updated before the fetch for item is requested.
    viewModel.updateCloudServiceDomain(1004)
    viewModel.fetchHomePageData(item)
}
