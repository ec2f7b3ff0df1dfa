/*
 * Zero-argument callback that forwards each call to the view model's navigateUp, for use where a
 * plain () -> Unit is expected.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import com.mimenex.cloudService.features.batterypower.vm.BmsFaultHistoryViewModel

internal class NavigateUpAction(
    private val viewModel: BmsFaultHistoryViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateUp()
    }
}
