/*
 * Click handler that, unless cloudServiceType is 1105, launches FuelTankLevelRealPageOpenRecord to
 * open the add-record route pre-filled with this item. For 1105 the click does nothing.
 */
package com.mimenex.cloudService.features.vehicle.view.fueltank

import com.mimenex.cloudService.features.vehicle.vm.FuelTankLevelViewModel
import com.mimenex.cloudService.model.response.FuelLiquidLevelDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FuelTankLevelRealPageDeleteClick(
    private val cloudServiceType: Int,
    private val scope: CoroutineScope,
    private val viewModel: FuelTankLevelViewModel,
    private val engineCode: String,
    private val item: FuelLiquidLevelDTO
) : () -> Unit {
    override fun invoke() {
        if (cloudServiceType != 1105) {
            scope.launch {
                FuelTankLevelRealPageOpenRecord(viewModel, engineCode, item)()
            }
        }
    }
}
