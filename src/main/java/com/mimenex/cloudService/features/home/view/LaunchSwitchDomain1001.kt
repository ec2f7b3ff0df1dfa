/*
 * Adapts the suspending SwitchDomain1001AndFetch into a no-argument callback by launching it in
 * the given scope, so invoke returns before the click, domain switch and fetch run, and cancelling
 * that scope cancels the pending work.
 */
package com.mimenex.cloudService.features.home.view

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchSwitchDomain1001(
    private val scope: CoroutineScope,
    private val click: () -> Unit,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val item: String
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            SwitchDomain1001AndFetch(
                click,
                cloudServiceViewModel,
                item
            ).invoke()
        }
    }
}
