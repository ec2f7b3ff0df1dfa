/*
 * Marks option 1 as selected and reloads the drive proposal with argument 7; invoke returns before
 * the request finishes.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.runtime.MutableIntState
import com.mimenex.cloudService.features.vehicle.vm.DrivingAdviceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 切换selectId的赋值函数
class SelectProposal1(
    private val selectId: MutableIntState,
    private val scope: CoroutineScope,
    private val drivingAdviceViewModel: DrivingAdviceViewModel,
    private val engineCode: String
) : (() -> Unit){
    override fun invoke() {
        selectId.intValue = 1
        scope.launch {
            // Launched on the caller's scope, so cancelling that scope also cancels this request.
            drivingAdviceViewModel.getDriveProposal(engineCode, 7)
        }
    }
}
