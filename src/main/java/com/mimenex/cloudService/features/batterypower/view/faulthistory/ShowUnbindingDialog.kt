/*
 * Callback with no arguments that opens the unbinding confirmation dialog by setting its
 * visibility state to true. Repeated calls leave it true.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ShowUnbindingDialog(
    private val isShowUnBindingConfirmDialog: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        isShowUnBindingConfirmDialog.value = true
    }
}
