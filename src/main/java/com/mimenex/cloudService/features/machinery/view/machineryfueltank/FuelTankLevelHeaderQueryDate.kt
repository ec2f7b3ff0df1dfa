/*
 * Applies a month picked in the header: the date is formatted once as year-month display text and
 * once as a yyyy-MM query parameter, both are stored on the view model, and then that month's
 * fuel-level records are requested.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import androidx.compose.runtime.MutableState
import com.mimenex.base.ex.toDateString
import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel
import java.util.Date

suspend fun fuelTankLevelHeaderQueryDate(
    date: Date,
    viewModel: MachineryFuelTankLevelViewModel,
    engineCode: String,
    queryDate: MutableState<String>
) {
    val selectDateString = date.toDateString("yyyy年MM月")
    queryDate.value = selectDateString
    viewModel.queryDate = date.toDateString("yyyy年MM月")
    viewModel.queryDateParams = date.toDateString("yyyy-MM")
    viewModel.getMachineryFuelLiquidLevelByMonth(engineCode, viewModel.queryDateParams)
}
