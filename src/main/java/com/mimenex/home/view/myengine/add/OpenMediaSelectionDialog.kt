/*
 * Callback that opens the media selection dialog by setting the passed-in MutableState to true.
 */
package com.mimenex.home.view.myengine.add

import androidx.compose.runtime.MutableState

class OpenMediaSelectionDialog(
    private val showMediaSelectionDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMediaSelectionDialog.value = true
    }
}
