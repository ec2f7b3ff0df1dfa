/*
 * Back-button handler that asks the view model to navigate up.
 */
package com.mimenex.home.view.myengine

internal class NavigateUpClick(
    private val viewModel: MyEngineViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateUp()
    }
}
