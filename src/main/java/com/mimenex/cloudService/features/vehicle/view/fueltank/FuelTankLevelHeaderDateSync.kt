/*
 * Applies a picked month to the fuel-level screen. It writes the display label to both the Compose
 * state and the view model, then reloads that month's records with the request-format string.
 */
package com.mimenex.cloudService.features.vehicle.view.fueltank

import androidx.compose.runtime.MutableState
import com.mimenex.base.ex.toDateString
import com.mimenex.cloudService.features.vehicle.vm.FuelTankLevelViewModel
import java.util.Date

// 选择月份后同步查询日期并重新加载该月数据
internal class FuelTankLevelHeaderDateSync(
    private val date: Date,
    private val viewModel: FuelTankLevelViewModel,
    private val engineCode: String,
    private val queryDate: MutableState<String>
) {
    suspend operator fun invoke() {
        queryDate.value = date.toDateString("yyyy年MM月")
        viewModel.queryDate = date.toDateString("yyyy年MM月")
        // This dash form is the one sent to the server, and FuelTankLevelRealPageFetch reads it
        // again on later fetches.
        viewModel.queryDateParams = date.toDateString("yyyy-MM")
        viewModel.getFuelLiquidLevelByMonth(engineCode, viewModel.queryDateParams)
    }
}
