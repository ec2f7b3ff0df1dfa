/*
 * Builds the click handler for a fuel-level record: for service type 1105 the handler does
 * nothing, and for any other type it launches a coroutine that opens the add-record page for the
 * item.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel
import com.mimenex.cloudService.model.response.FuelLiquidLevelDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun fuelTankLevelRecordClick(
    cloudServiceType: Int,
    scope: CoroutineScope,
    viewModel: MachineryFuelTankLevelViewModel,
    engineCode: String,
    item: FuelLiquidLevelDTO
): () -> Unit {
    return {
        when (cloudServiceType) {
            1105 -> {
                //1105 不走这个onclick方法
            }
            else -> {
                // The navigation call does not suspend, so the launch only schedules it on the
                // given scope.
                scope.launch {
                    fuelTankLevelNavigateToAddRecord(viewModel, engineCode, item)
                }
            }
        }
    }
}
