/*
 * Click handler for the first period option: it writes 0 into the selection state it was given,
 * then launches a coroutine in the supplied scope that asks the view model for a drive proposal
 * covering 28 days.
 */
package com.mimenex.cloudService.features.gasmachinery.view.driveadvice

import androidx.compose.runtime.MutableIntState

import com.mimenex.cloudService.features.gasmachinery.vm.GasDrivingAdviceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RequestProposalOption0(
    private val selectId: MutableIntState,
    private val scope: CoroutineScope,
    private val gasDrivingAdviceViewModel: GasDrivingAdviceViewModel,
    private val engineCode: String
) : () -> Unit {
    override fun invoke() {
        selectId.intValue = 0
        scope.launch {
            // Seven times four gives 28 days, four whole weeks.
            val analysisDays = 7 * 4
            gasDrivingAdviceViewModel.getGasDriveProposal(
                engineCode = engineCode,
                dayNumber = analysisDays
            )
        }
    }
}
