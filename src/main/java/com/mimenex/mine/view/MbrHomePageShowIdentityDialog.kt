/*
 * Shows the identity dialog by setting its shared Compose visibility flag to true.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

class MbrHomePageShowIdentityDialog(private val isIdentityDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isIdentityDialog.value = true
    }
}
