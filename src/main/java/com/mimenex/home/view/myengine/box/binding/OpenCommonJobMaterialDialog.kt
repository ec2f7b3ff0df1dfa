/*
 * Function object that shows the common job material select dialog.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.runtime.MutableState

/** 盒子绑定：打开常用作业物料选择弹框。*/
private class OpenCommonJobMaterialDialog(
    private val isShowCommonJobMaterialSelectDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Sets the shared flag to true, so repeated calls are harmless and readers of the state
     * recompose.
     */
    override fun invoke() {
        isShowCommonJobMaterialSelectDialog.value = true
    }
}
