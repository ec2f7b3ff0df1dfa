/*
 * Function object that shows the vehicle belonging select dialog.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.runtime.MutableState

/** 盒子绑定：打开车辆归属选择弹框。*/
private class OpenVehicleBelongingSelectDialog(
    private val isShowVehicleBelongingSelectDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Sets the same flag that CloseVehicleBelongingSelectDialog clears, and readers of that state
     * recompose.
     */
    override fun invoke() {
        isShowVehicleBelongingSelectDialog.value = true
    }
}
