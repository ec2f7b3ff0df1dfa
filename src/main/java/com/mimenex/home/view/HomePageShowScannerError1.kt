/*
 * Callback that only sets the caller-owned scanner error flag to true; resetting it is left to the
 * state's holder.
 */
package com.mimenex.home.view

import androidx.compose.runtime.MutableState

internal class HomePageShowScannerError1(private val showScannerErrorDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showScannerErrorDialog.value = true
    }
}
