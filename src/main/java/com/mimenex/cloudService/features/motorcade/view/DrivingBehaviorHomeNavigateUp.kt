/*
 * Wraps a DrivingBehaviorModel as a no-argument callback that calls its navigateUp when invoked.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.cloudService.features.motorcade.vm.DrivingBehaviorModel

internal class DrivingBehaviorHomeNavigateUp(
    private val drivingBehaviorModel: DrivingBehaviorModel
) : Function0<Unit> {
    override fun invoke() {
        drivingBehaviorModel.navigateUp()
    }
}
