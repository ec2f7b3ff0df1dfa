/*
 * Wraps MonthDataViewModel.navigateUp as a no-argument callback, so it can be passed wherever a
 * click handler is expected.
 */
package com.mimenex.cloudService.features.vehicle.view

import com.mimenex.cloudService.features.vehicle.vm.MonthDataViewModel

class MonthDataNavigateUpAction(private val monthDataViewModel: MonthDataViewModel) : () -> Unit {
    override operator fun invoke() {
        monthDataViewModel.navigateUp()
    }
}
