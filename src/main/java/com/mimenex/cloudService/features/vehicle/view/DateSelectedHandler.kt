/*
 * Handles a picked date: stores its month in display and query forms, fetches that month for the
 * engine, and closes the dropdown.
 */
package com.mimenex.cloudService.features.vehicle.view

import androidx.compose.runtime.MutableState
import com.mimenex.base.ex.toDateString
import com.mimenex.cloudService.features.vehicle.vm.MonthDataViewModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DateSelectedHandler(private val scope: CoroutineScope, private val expanded: MutableState<Boolean>, private val monthDataViewModel: MonthDataViewModel, private val engineCode: String, private val queryDate: MutableState<String>) : (Date) -> Unit {
    override operator fun invoke(it: Date) {
        scope.launch {
            queryDate.value = it.toDateString("yyyy年MM月")
            monthDataViewModel.queryDate = it.toDateString("yyyy年MM月")
            // Must be set first, since the next line reads it back as the request month.
            monthDataViewModel.queryDateParams = it.toDateString("yyyy-MM")
            monthDataViewModel.getMonthData(engineCode, monthDataViewModel.queryDateParams)
        }
        // Runs without waiting for the launched block to finish.
        expanded.value = false
    }
}
