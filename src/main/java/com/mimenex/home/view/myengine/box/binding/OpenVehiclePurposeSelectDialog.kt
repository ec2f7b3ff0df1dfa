/*
 * Function object that shows the vehicle purpose select dialog.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.runtime.MutableState

/** 盒子绑定：打开车辆用途选择弹框。*/
private class OpenVehiclePurposeSelectDialog(
    private val isShowVehiclePurposeSelectDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Sets the same flag that CloseVehiclePurposeSelectDialog clears, and readers of that state
     * recompose.
     */
    override fun invoke() {
        isShowVehiclePurposeSelectDialog.value = true
    }
}
