/*
 * Closes a dialog by clearing the shared visibility flag its composable reads.
 */
package com.mimenex.home.view.mypowerbattery.setting

import androidx.compose.runtime.MutableState

class DismissDialogAction (
    private val isShow: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        isShow.value = false
    }

}
