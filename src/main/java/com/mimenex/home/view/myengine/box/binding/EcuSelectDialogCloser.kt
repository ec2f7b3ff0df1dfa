/*
 * Closes the ECU selection dialog by writing false to the Compose state flag that controls whether
 * it is shown.
 */
package com.mimenex.home.view.myengine.box.binding

import androidx.compose.runtime.MutableState

private class EcuSelectDialogCloser(
    private val isShowEcuSelectDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isShowEcuSelectDialog.value = false
    }
}
