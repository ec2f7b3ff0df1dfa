/*
 * Wraps the view model's navigateUp call as a no-argument function and passes control straight
 * through to it.
 */
package com.mimenex.home.view.myengine.box.binding

internal class NavigateUpAction(
    private val viewModel: DrivingCompanionBoxBindingViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigateUp()
    }
}
