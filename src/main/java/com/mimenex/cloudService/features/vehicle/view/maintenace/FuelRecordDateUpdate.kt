/*
 * Coroutine block that formats the Date given at construction and stores it in the view model's
 * fuel-record time, so every run writes the same date.
 */
package com.mimenex.cloudService.features.vehicle.view.maintenace

import com.mimenex.base.ex.toDateString
import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel

import java.util.Date

import kotlinx.coroutines.CoroutineScope

internal class FuelRecordDateUpdate(
    private val model: AddMaintenanceRecordViewModel,
    private val date: Date,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The pattern gives zero-padded year-month-day text, the same form as a typed entry in
        // this field.
        model.addFuelRecordTime.value = date.toDateString("yyyy-MM-dd")
    }
}
