/*
 * Stores a chosen user identity as two view-model values: the list index and the item text.
 */
package com.mimenex.home.view.myengine.box.binding

/** 盒子绑定：记录选中的用户身份及其下标。*/
internal class SelectUserIdentity(
    private val viewModel: DrivingCompanionBoxBindingViewModel
) : (Int, String) -> Unit {
    /**
     * Both values are stored as given, and index is not checked against any list.
     */
    override fun invoke(index: Int, item: String) {
        viewModel.userIdentityListSelectedIndex.intValue = index
        viewModel.userIdentity = item
    }
}
