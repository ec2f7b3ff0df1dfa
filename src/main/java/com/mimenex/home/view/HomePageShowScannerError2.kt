/*
 * Same behavior as HomePageShowScannerError1: it sets the shared scanner error flag to true and
 * never clears it.
 */
package com.mimenex.home.view

import androidx.compose.runtime.MutableState

internal class HomePageShowScannerError2(private val showScannerErrorDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showScannerErrorDialog.value = true
    }
}
