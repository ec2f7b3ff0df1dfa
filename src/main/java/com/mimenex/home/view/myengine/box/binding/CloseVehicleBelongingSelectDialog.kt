/*
 * Function object that hides the vehicle belonging select dialog.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.runtime.MutableState

/** 盒子绑定：关闭车辆归属选择弹框。*/
private class CloseVehicleBelongingSelectDialog(
    private val isShowVehicleBelongingSelectDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Sets the shared flag to false, so repeated calls are harmless and readers of the state
     * recompose.
     */
    override fun invoke() {
        isShowVehicleBelongingSelectDialog.value = false
    }
}
