/*
 * Shows the ECU selection dialog by setting its visibility state flag to true; repeated calls
 * leave the flag true.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.runtime.MutableState

private class EcuSelectDialogOpener(
    private val isShowEcuSelectDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isShowEcuSelectDialog.value = true
    }
}
