/*
 * Callback that hands back navigation to the view model's navigateUp.
 */
package com.mimenex.home.view.myengine.add

class NavigateUpAction(
    private val viewModel: AddEngineViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateUp()
    }
}
