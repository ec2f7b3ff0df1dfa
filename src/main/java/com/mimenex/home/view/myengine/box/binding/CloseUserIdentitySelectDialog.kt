/*
 * Function object that hides the user identity select dialog.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.runtime.MutableState

/** 盒子绑定：关闭用户身份选择弹框。*/
private class CloseUserIdentitySelectDialog(
    private val isShowUserIdentitySelectDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Sets the shared MutableState flag to false, so readers of that state recompose.
     */
    override fun invoke() {
        isShowUserIdentitySelectDialog.value = false
    }
}
