/*
 * Hides the identity dialog by setting its shared Compose state flag to false.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

class MbrHomePageHideIdentityDialog(private val isIdentityDialog: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isIdentityDialog.value = false
    }
}
