/*
 * Marks option 0 as selected, then requests the drive proposal with argument 28 in a coroutine on
 * the given scope.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.runtime.MutableIntState
import com.mimenex.cloudService.features.vehicle.vm.DrivingAdviceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectProposal0(
    private val selectId: MutableIntState,
    private val scope: CoroutineScope,
    private val drivingAdviceViewModel: DrivingAdviceViewModel,
    private val engineCode: String
) : (() -> Unit){
    override fun invoke() {
        // Set first, so the selection changes at once without waiting for the request.
        selectId.intValue = 0
        scope.launch {
            drivingAdviceViewModel.getDriveProposal(engineCode, 28)
        }
    }
}
