/*
 * Runs the first month-data query for an engine as a suspend block that takes a CoroutineScope.
 */
package com.mimenex.cloudService.features.vehicle.view

import com.mimenex.cloudService.features.vehicle.vm.MonthDataViewModel
import kotlinx.coroutines.CoroutineScope

class MonthDataInitialLoad(private val monthDataViewModel: MonthDataViewModel, private val engineCode: String, private val cloudServiceType: Int) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Service type 1105 always queries the fixed month 2023-09
        val date = if (cloudServiceType == 1105) "2023-09" else monthDataViewModel.queryDateParams
        // For other service types the month is the view model's current queryDateParams.
        monthDataViewModel.getMonthData(engineCode, date)
    }
}
