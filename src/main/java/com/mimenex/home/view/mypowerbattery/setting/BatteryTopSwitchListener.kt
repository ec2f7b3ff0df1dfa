package com.mimenex.home.view.mypowerbattery.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BatteryTopSwitchListener(
    private val viewModel: BatterySettingViewModel,
    private val coroutineScope: CoroutineScope
) : (Boolean) -> Unit {
    override fun invoke(isTop: Boolean) {
        // A null batteryInfo or vin drops the toggle, so no request is sent.
        viewModel.batteryInfo?.vin?.apply {
            // Launched and not awaited, so invoke returns at once.
            coroutineScope.launch { changeBatteryTopAndPop(viewModel, this@apply, isTop) }
        }
    }
}
