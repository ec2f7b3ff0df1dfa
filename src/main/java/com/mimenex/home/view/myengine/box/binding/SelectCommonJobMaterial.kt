/*
 * Stores a chosen common job material as two view-model values: the list index and the item text.
 */
package com.mimenex.home.view.myengine.box.binding

/** 盒子绑定：记录选中的常用作业物料。*/
internal class SelectCommonJobMaterial(
    private val viewModel: DrivingCompanionBoxBindingViewModel
) : (Int, String) -> Unit {
    /**
     * Both values are stored as given, with no range check on index.
     */
    override fun invoke(index: Int, item: String) {
        viewModel.commonJobMaterialSelectedIndex.intValue = index
        viewModel.commonJobMaterial = item
    }
}
