/*
 * Stores a picked ECU entry in the view model, saving its list index and its label together in one
 * call.
 */
package com.mimenex.home.view.myengine.box.binding

internal class EcuSelector(
    private val viewModel: DrivingCompanionBoxBindingViewModel
) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, item: String) {
        viewModel.ecuSelectedIndex.intValue = index
        viewModel.ecu = item
    }
}
