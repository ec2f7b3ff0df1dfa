/*
 * Click action that only sets the shared issexDialog state to true.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.MutableState

internal class ShowSexDialogAction(
    private val issexDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        issexDialog.value = true
    }
}
