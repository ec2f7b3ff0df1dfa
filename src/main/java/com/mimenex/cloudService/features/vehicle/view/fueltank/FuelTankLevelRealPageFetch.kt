/*
 * Loads one month of fuel-level records for the engine. The month comes from the view model's
 * queryDateParams, which FuelTankLevelHeaderDateSync sets, except for type 1105.
 */
package com.mimenex.cloudService.features.vehicle.view.fueltank

import com.mimenex.cloudService.features.vehicle.vm.FuelTankLevelViewModel

internal class FuelTankLevelRealPageFetch(
    private val viewModel: FuelTankLevelViewModel,
    private val engineCode: String,
    private val cloudServiceType: Int
) {
    suspend operator fun invoke() {
        viewModel.getFuelLiquidLevelByMonth(
            engineCode,
            if (cloudServiceType == 1105) {
                // 类型 1105 固定查询该月份
                "2023-09"
            } else {
                viewModel.queryDateParams
            }
        )
    }
}
