package com.mimenex.home.view.myengine.setting

/**
 * Wraps viewModel.navigateUp as a () -> Unit callback for the screen.
 */
private class NavigateUpAction(private val viewModel: EngineSettingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateUp()
    }
}
