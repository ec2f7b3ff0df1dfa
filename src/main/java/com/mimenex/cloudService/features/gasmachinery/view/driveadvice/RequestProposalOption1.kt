/*
 * Click handler for the second period option: it sets the selection to 1 at once, then requests a
 * 7-day proposal in a coroutine on the supplied scope.
 */
package com.mimenex.cloudService.features.gasmachinery.view.driveadvice

import androidx.compose.runtime.MutableIntState

import com.mimenex.cloudService.features.gasmachinery.vm.GasDrivingAdviceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RequestProposalOption1(
    private val selectId: MutableIntState,
    private val scope: CoroutineScope,
    private val gasDrivingAdviceViewModel: GasDrivingAdviceViewModel,
    private val engineCode: String
) : () -> Unit {
    override fun invoke() {
        // The selection is written before launch, so it changes even if the request later fails or
        // never finishes.
        selectId.intValue = 1
        scope.launch {
            val analysisDays = 7
            gasDrivingAdviceViewModel.getGasDriveProposal(
                engineCode = engineCode,
                dayNumber = analysisDays
            )
        }
    }
}
