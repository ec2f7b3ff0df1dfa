package com.mimenex.home.view.myengine.add

/**
 * Click callback for the clear icon that forwards to the view model's onResetClick.
 */
class ResetClickHandler(
    private val viewModel: AddEngineViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onResetClick()
    }
}
