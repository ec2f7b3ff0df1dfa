/*
 * Callback that asks the view model to reload the bind list.
 */
package com.mimenex.cloudService.features.batterypower.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BindListRefresh(
    private val scope: CoroutineScope,
    private val cloudServiceViewModel: CloudServiceViewModel
) : () -> Unit {
    override fun invoke() {
        // Returns at once, and each call starts its own coroutine, so rapid calls can overlap.
        scope.launch { cloudServiceViewModel.refreshBindList() }
    }
}
