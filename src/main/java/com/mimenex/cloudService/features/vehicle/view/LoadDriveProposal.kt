/*
 * Binds one engine code so that invoking the object requests its drive proposal.
 */
package com.mimenex.cloudService.features.vehicle.view

import com.mimenex.cloudService.features.vehicle.vm.DrivingAdviceViewModel

// 加载建议
class LoadDriveProposal(
    private val drivingAdviceViewModel: DrivingAdviceViewModel,
    private val engineCode: String
) {
    /**
     * Must be called from a coroutine because invoke is suspending.
     */
    suspend operator fun invoke() {
        drivingAdviceViewModel.getDriveProposal(engineCode)
    }
}
