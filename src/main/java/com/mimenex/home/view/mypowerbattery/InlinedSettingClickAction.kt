/*
 * Binds one BatteryInfo to a settings callback so a no-argument click handler can report which
 * item was tapped.
 */
package com.mimenex.home.view.mypowerbattery

import com.mimenex.home.model.response.BatteryInfo

internal class InlinedSettingClickAction(
    private val onSettingClick: (BatteryInfo) -> Unit,
    private val item: BatteryInfo
) : Function0<Unit> {
    override fun invoke() {
        onSettingClick.invoke(item)
    }
}
