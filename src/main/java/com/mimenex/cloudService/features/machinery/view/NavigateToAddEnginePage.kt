/*
 * Zero-argument action that passes the fixed route string home_add_engine_page to the view model's
 * navigateTo each time it is invoked, without checking any state.
 */
package com.mimenex.cloudService.features.machinery.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

/** 跳转 home_add_engine_page */
internal class NavigateToAddEnginePage(
    private val cloudServiceViewModel: CloudServiceViewModel,
) : () -> Unit {
    override fun invoke() = cloudServiceViewModel.navigateTo("home_add_engine_page")
}
