/*
 * Wraps RealtimeViewModel.navigateUp in a no-argument function object, so it can be passed
 * wherever a () -> Unit is expected.
 */
package com.mimenex.cloudService.features.machinery.view.machineryrealtime

import com.mimenex.cloudService.features.machinery.vm.RealtimeViewModel

internal class NavigateUpAction(private val realtimeViewModel: RealtimeViewModel) : () -> Unit {
    override fun invoke() {
        realtimeViewModel.navigateUp()
    }
}
