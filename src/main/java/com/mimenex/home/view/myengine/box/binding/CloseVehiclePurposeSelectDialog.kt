/*
 * Function object that hides the vehicle purpose select dialog.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.runtime.MutableState

/** 盒子绑定：关闭车辆用途选择弹框。*/
private class CloseVehiclePurposeSelectDialog(
    private val isShowVehiclePurposeSelectDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Sets the shared flag to false, so repeated calls are harmless and readers of the state
     * recompose.
     */
    override fun invoke() {
        isShowVehiclePurposeSelectDialog.value = false
    }
}
