/*
 * Click handler for the "28" rank option. It marks selection index 0 and asks the view model for
 * oil-consumption rank history for this engine with "28".
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.runtime.MutableIntState

import com.mimenex.cloudService.features.vehicle.vm.HistoricalRecordViewModel

private class SelectOilRankOption28(
    private val selectId: MutableIntState,
    private val historicalRecordViewModel: HistoricalRecordViewModel,
    private val engineCode: String,
) : () -> Unit {
    override fun invoke() {
        selectId.intValue = 0
        historicalRecordViewModel.fetchOilConsumeRankHistory(engineCode, "28")
    }
}
