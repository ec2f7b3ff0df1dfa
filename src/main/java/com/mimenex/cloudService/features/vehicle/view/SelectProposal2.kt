/*
 * Marks option 2 as selected and reloads the drive proposal with argument 1, in the same way as
 * the other select actions.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.runtime.MutableIntState
import com.mimenex.cloudService.features.vehicle.vm.DrivingAdviceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 切换selectId的赋值函数
class SelectProposal2(
    private val selectId: MutableIntState,
    private val scope: CoroutineScope,
    private val drivingAdviceViewModel: DrivingAdviceViewModel,
    private val engineCode: String
): (() -> Unit){
        override fun invoke() {
            // Written before the launch, so the state updates synchronously; repeated taps each
            // start another request.
            selectId.intValue = 2
            scope.launch {
                drivingAdviceViewModel.getDriveProposal(engineCode, 1)
            }
        }
}
