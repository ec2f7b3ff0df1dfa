/*
 * Function object that shows the common working condition select dialog.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.runtime.MutableState

/** 盒子绑定：打开常用作业工况选择弹框。*/
private class OpenCommonWorkingConditionDialog(
    private val isShowCommonWorkingConditionSelectDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Sets the same flag that CloseCommonWorkingConditionDialog clears, and readers of this state
     * recompose.
     */
    override fun invoke() {
        isShowCommonWorkingConditionSelectDialog.value = true
    }
}
