/*
 * Dismisses the delete confirmation dialog by resetting the shared visibility flag to false.
 */
package com.mimenex.mine.view.invoice

import androidx.compose.runtime.MutableState

internal class ClearDeleteDialogAction(
    private val isShowDeterDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isShowDeterDialog.value = false
    }
}
