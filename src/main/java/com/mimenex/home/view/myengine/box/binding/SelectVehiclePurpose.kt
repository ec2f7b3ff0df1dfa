/*
 * Stores a chosen vehicle purpose as two view-model values: the list index and the item text.
 */
package com.mimenex.home.view.myengine.box.binding

/** 盒子绑定：记录选中的车辆用途。*/
internal class SelectVehiclePurpose(
    private val viewModel: DrivingCompanionBoxBindingViewModel
) : (Int, String) -> Unit {
    /**
     * Both values are stored as given, with no range check on index.
     */
    override fun invoke(index: Int, item: String) {
        viewModel.vehiclePurposeSelectedIndex.intValue = index
        viewModel.vehiclePurpose = item
    }
}
