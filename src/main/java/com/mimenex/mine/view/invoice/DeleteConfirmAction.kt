/*
 * Carries out a confirmed deletion in a coroutine, using the id and list index that
 * DeleteInvoiceAction stored on the view model before opening the dialog.
 */
package com.mimenex.mine.view.invoice

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteConfirmAction(
    private val scope: CoroutineScope,
    private val invoiceModel: InvoiceViewMode,
    private val isShowDeterDialog: MutableState<Boolean>,
    private val snackBarState: SnackbarHostState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Delete the pending invoice, drop it from the list, close the dialog and report success
            invoiceModel.deleteInvoice(invoiceModel.deleteInvoiceId ?: "")
            // The list entry is removed only after deleteInvoice returns, because both steps run
            // in order inside the launched coroutine.
            invoiceModel.invoiceList.removeAt(invoiceModel.deleteIndex ?: 0)
            isShowDeterDialog.value = false
            snackBarState.showSnackbar("删除成功")
        }
    }
}
