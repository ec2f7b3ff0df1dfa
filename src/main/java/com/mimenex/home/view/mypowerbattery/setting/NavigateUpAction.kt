/*
 * Click handler that asks the view model to navigate up.
 */
package com.mimenex.home.view.mypowerbattery.setting

class NavigateUpAction(
    private val viewModel: BatterySettingViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.navigateUp()
    }

}
