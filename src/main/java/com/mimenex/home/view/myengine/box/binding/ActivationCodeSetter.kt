/*
 * Forwards each text value it receives straight into the view model's activation code field,
 * replacing the previous value.
 */
package com.mimenex.home.view.myengine.box.binding

private class ActivationCodeSetter(
    private val viewModel: DrivingCompanionBoxBindingViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.activationCode = value
    }
}
