/*
 * Adapts the view model's navigateUp into a private no-argument callback object; each invocation
 * forwards once and keeps no state.
 */
package com.mimenex.cloudService.features.vehicle.view

import com.mimenex.cloudService.features.vehicle.vm.HistoricalRecordViewModel

private class HistoricalRecordNavigateUpAction(
    private val historicalRecordViewModel: HistoricalRecordViewModel,
) : () -> Unit {
    override fun invoke() {
        historicalRecordViewModel.navigateUp()
    }
}
