/*
 * Opens the unbind confirmation dialog by setting its shared visibility flag to true.
 */
package com.mimenex.home.view.mypowerbattery.setting

import androidx.compose.runtime.MutableState

class ShowUnBindingDialogAction (
    private val isShowUnBindingConfirmDialog: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        isShowUnBindingConfirmDialog.value = true
    }

}
