/*
 * Sends the top-flag change for a vin; on success it waits 500 ms, then pops back with that vin.
 */
package com.mimenex.home.view.mypowerbattery.setting

import kotlinx.coroutines.delay

suspend fun changeBatteryTopAndPop(viewModel: BatterySettingViewModel, vin: String, check: Boolean) {
    viewModel.onBatteryTopChanged(vin, check).let { result ->
        if (result.success) {
            delay(500)
            viewModel.popBackStackWithResult("backToMyBatteryPage", vin)
        }
    }
}
