/*
 * Loads one month of fuel-level records for an engine, taking the month from the view model's
 * queryDateParams unless the service type is 1105.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel

suspend fun fuelTankLevelRealPageLoad(
    viewModel: MachineryFuelTankLevelViewModel,
    engineCode: String,
    cloudServiceType: Int
) {
    // Service type 1105 always queries a fixed month
    val queryDate = when (cloudServiceType) {
        1105 -> "2023-09"
        else -> viewModel.queryDateParams
    }
    // For other types, the result depends on queryDateParams having been set earlier, for example
    // by the header date picker.
    viewModel.getMachineryFuelLiquidLevelByMonth(engineCode, queryDate)
}
