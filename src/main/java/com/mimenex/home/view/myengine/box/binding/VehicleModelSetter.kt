/*
 * Puts each string it receives into the view model's vehicleModel field, replacing the earlier
 * value.
 */
package com.mimenex.home.view.myengine.box.binding

private class VehicleModelSetter(
    private val viewModel: DrivingCompanionBoxBindingViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.vehicleModel = value
    }
}
