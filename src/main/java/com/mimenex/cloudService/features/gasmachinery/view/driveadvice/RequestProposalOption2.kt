/*
 * Click handler for the third period option: it sets the selection to 2 and launches a one-day
 * proposal request.
 */
package com.mimenex.cloudService.features.gasmachinery.view.driveadvice

import androidx.compose.runtime.MutableIntState

import com.mimenex.cloudService.features.gasmachinery.vm.GasDrivingAdviceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RequestProposalOption2(
    private val selectId: MutableIntState,
    private val scope: CoroutineScope,
    private val gasDrivingAdviceViewModel: GasDrivingAdviceViewModel,
    private val engineCode: String
) : () -> Unit {
    override fun invoke() {
        selectId.intValue = 2
        // launch returns at once, so invoke does not wait for the proposal, and repeated clicks
        // start separate requests.
        scope.launch {
            val analysisDays = 1
            gasDrivingAdviceViewModel.getGasDriveProposal(
                engineCode = engineCode,
                dayNumber = analysisDays
            )
        }
    }
}
