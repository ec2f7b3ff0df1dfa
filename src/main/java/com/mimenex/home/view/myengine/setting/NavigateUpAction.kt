/*
 * Asks the view model to navigate back each time it is invoked as a no-argument callback.
 */
package com.mimenex.home.view.myengine.setting

internal class NavigateUpAction(private val viewModel: EngineSettingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateUp()
    }
}
