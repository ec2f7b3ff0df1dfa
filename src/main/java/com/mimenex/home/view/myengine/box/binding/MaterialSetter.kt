/*
 * Copies every string it receives into the view model's material field, replacing whatever was
 * stored before.
 */
package com.mimenex.home.view.myengine.box.binding

private class MaterialSetter(
    private val viewModel: DrivingCompanionBoxBindingViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.material = value
    }
}
