/*
 * Wraps one BatteryInfo and its settings callback into a no-argument action that forwards that
 * item.
 */
package com.mimenex.home.view.mypowerbattery

import com.mimenex.home.model.response.BatteryInfo

internal class SettingClickAction(
    private val onSettingClick: (BatteryInfo) -> Unit,
    private val item: BatteryInfo
) : Function0<Unit> {
    override fun invoke() {
        onSettingClick.invoke(item)
    }
}
