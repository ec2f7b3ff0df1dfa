/*
 * Function object that hides the common working condition select dialog.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.runtime.MutableState

/** 盒子绑定：关闭常用作业工况选择弹框。*/
private class CloseCommonWorkingConditionDialog(
    private val isShowCommonWorkingConditionSelectDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Sets the shared flag to false, so repeated calls are harmless and readers of the state
     * recompose.
     */
    override fun invoke() {
        isShowCommonWorkingConditionSelectDialog.value = false
    }
}
