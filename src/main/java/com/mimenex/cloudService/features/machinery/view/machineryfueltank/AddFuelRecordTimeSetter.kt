/*
 * Forwards a chosen refuel time string into the view model's addFuelRecordTime state, serving as a
 * (String) -> Unit callback.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel

/**
 * @DESC : 用于加油时间更新
 */
class AddFuelRecordTimeSetter(
    private val maFuelTankLevelViewModel: MachineryFuelTankLevelViewModel,
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        maFuelTankLevelViewModel.addFuelRecordTime.value = it
    }
}
