/*
 * Opens the add-record page for a fuel-level item, passing the engine code and the record's fields
 * as route parameters, with placeholders for missing values.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel
import com.mimenex.cloudService.model.response.FuelLiquidLevelDTO
import com.mimenex.cloudService.navigation.NavRoute

fun fuelTankLevelNavigateToAddRecord(
    viewModel: MachineryFuelTankLevelViewModel,
    engineCode: String,
    item: FuelLiquidLevelDTO
) {
    // item.idString must be non-null, because the !! throws before any navigation happens.
    viewModel.navigateTo(
        NavRoute.MachineryFuelTankLevelAddRecordPageRoute.route.createRoute(
            mapOf(
                "engineCode" to engineCode,
                "recordId" to item.idString!!,
                "dt" to (item.dt ?: "--"),
                "location" to (item.location.takeIf {
                    // Null and empty locations both become "--", while dt falls back only when it
                    // is null.
                    it.isNullOrEmpty().not()
                } ?: "--"),
                "userFuelPay" to (item.userFuelPay ?: "0.0"),
                "userFuelVolume" to (item.userFuelVolume ?: "0.0")
            )
        )
    )
}
