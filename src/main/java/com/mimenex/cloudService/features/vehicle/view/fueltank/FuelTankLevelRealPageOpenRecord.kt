/*
 * Builds the add-record route for an existing record and navigates there through the view model,
 * passing the record's fields as route arguments.
 */
package com.mimenex.cloudService.features.vehicle.view.fueltank

import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.vehicle.vm.FuelTankLevelViewModel
import com.mimenex.cloudService.model.response.FuelLiquidLevelDTO
import com.mimenex.cloudService.navigation.NavRoute

internal class FuelTankLevelRealPageOpenRecord(
    private val viewModel: FuelTankLevelViewModel,
    private val engineCode: String,
    private val item: FuelLiquidLevelDTO
) {
    operator fun invoke() {
        // item.idString must be non-null, because !! throws otherwise. A null dt and a null or
        // empty location become "--", and a null pay or volume becomes "0.0".
        viewModel.navigateTo(
            NavRoute.FuelTankLevelAddRecordPageRoute.route.createRoute(
                mapOf(
                    "engineCode" to engineCode,
                    "recordId" to item.idString!!,
                    "dt" to (item.dt ?: "--"),
                    "location" to (if (item.location.isNullOrEmpty()) "--" else item.location),
                    "userFuelPay" to (item.userFuelPay ?: "0.0"),
                    "userFuelVolume" to (item.userFuelVolume ?: "0.0")
                )
            )
        )
    }
}
