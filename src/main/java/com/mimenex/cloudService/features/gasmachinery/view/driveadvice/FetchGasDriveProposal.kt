package com.mimenex.cloudService.features.gasmachinery.view.driveadvice

import com.mimenex.cloudService.features.gasmachinery.vm.GasDrivingAdviceViewModel

import kotlinx.coroutines.CoroutineScope

class FetchGasDriveProposal(
    private val gasDrivingAdviceViewModel: GasDrivingAdviceViewModel,
    private val engineCode: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs with the caller's CoroutineScope as receiver but never uses it. It omits dayNumber,
     * so the view model's default applies.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        gasDrivingAdviceViewModel.getGasDriveProposal(engineCode = engineCode)
    }
}
