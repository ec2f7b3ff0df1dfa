/*
 * Closes the delete confirmation dialog by clearing the shared flag and leaves the stored id and
 * index as they are.
 */
package com.mimenex.mine.view.addres

import androidx.compose.runtime.MutableState

class AddressManageDismissDialog(
    private val isShowDeterDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isShowDeterDialog.value = false
    }
}
