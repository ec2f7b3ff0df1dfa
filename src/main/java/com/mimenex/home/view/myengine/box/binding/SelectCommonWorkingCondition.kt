/*
 * Stores a chosen common working condition as two view-model values: the list index and the item
 * text.
 */
package com.mimenex.home.view.myengine.box.binding

/** 盒子绑定：记录选中的常用作业工况。*/
internal class SelectCommonWorkingCondition(
    private val viewModel: DrivingCompanionBoxBindingViewModel
) : (Int, String) -> Unit {
    /**
     * Both values are stored as given, and index is not checked against any list.
     */
    override fun invoke(index: Int, item: String) {
        viewModel.commonWorkingConditionSelectedIndex.intValue = index
        viewModel.commonWorkingCondition = item
    }
}
