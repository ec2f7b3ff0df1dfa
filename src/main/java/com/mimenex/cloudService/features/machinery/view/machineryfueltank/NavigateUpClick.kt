/*
 * Adapts the view model's navigateUp call to a no-argument callback, so a back button can trigger
 * it directly.
 */
package com.mimenex.cloudService.features.machinery.view.machineryfueltank

import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel

/**
 * @DESC : 用于传递NavigateUp事件
 */
class NavigateUpClick(
    private val maFuelTankLevelViewModel: MachineryFuelTankLevelViewModel,
) : () -> Unit {
    override operator fun invoke() {
        maFuelTankLevelViewModel.navigateUp()
    }
}
