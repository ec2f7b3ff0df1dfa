/*
 * Writes every string it is invoked with into the view model's boxNo, overwriting any earlier
 * value.
 */
package com.mimenex.home.view.myengine.box.binding

private class BoxNoSetter(
    private val viewModel: DrivingCompanionBoxBindingViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.boxNo = value
    }
}
