/*
 * Adapts the view model's navigate-up call into a plain no-argument function, usable as a click
 * callback.
 */
package com.mimenex.cloudService.features.vehicle.view

import com.mimenex.cloudService.features.vehicle.vm.DrivingAdviceViewModel

// 返回操作
class NavigateUpAction(
    private val drivingAdviceViewModel: DrivingAdviceViewModel
) : (() -> Unit) {
    override fun invoke() {
        drivingAdviceViewModel.navigateUp()
    }
}
