/*
 * Function object that hides the common job material select dialog.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.runtime.MutableState

/** 盒子绑定：关闭常用作业物料选择弹框。*/
private class CloseCommonJobMaterialDialog(
    private val isShowCommonJobMaterialSelectDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Setting the shared flag to false again does no harm, and readers of this MutableState
     * recompose.
     */
    override fun invoke() {
        isShowCommonJobMaterialSelectDialog.value = false
    }
}
