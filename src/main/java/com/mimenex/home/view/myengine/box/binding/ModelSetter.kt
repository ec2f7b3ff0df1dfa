/*
 * Stores each string it is given as the view model's model value, overwriting the previous one.
 */
package com.mimenex.home.view.myengine.box.binding

private class ModelSetter(
    private val viewModel: DrivingCompanionBoxBindingViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.model = value
    }
}
