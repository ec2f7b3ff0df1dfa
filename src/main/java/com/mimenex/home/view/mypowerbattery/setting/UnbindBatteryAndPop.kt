/*
 * Unbinds the battery and, only on success, waits 500 ms and pops back with the vin, or an empty
 * string if it is null.
 */
package com.mimenex.home.view.mypowerbattery.setting

import com.mimenex.home.model.param.UnbindBatteryParam
import kotlinx.coroutines.delay

suspend fun unbindBatteryAndPop(viewModel: BatterySettingViewModel,param: UnbindBatteryParam) {
    viewModel.unbindBms(param).run {
        if (this.success){
            delay(500)
            viewModel.popBackStackWithResult("backToMyBatteryPage", param.vin?:"")
        }
    }

}
