/*
 * Writes every incoming string to the view model's vinNo without trimming or validating it.
 */
package com.mimenex.home.view.myengine.box.binding

private class VinNoSetter(
    private val viewModel: DrivingCompanionBoxBindingViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.vinNo = value
    }
}
