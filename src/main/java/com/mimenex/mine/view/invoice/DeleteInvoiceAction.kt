/*
 * Prepares a deletion by recording the header id and list position on the shared view model, then
 * shows the dialog that DeleteConfirmAction acts on.
 */
package com.mimenex.mine.view.invoice

import androidx.compose.runtime.MutableState
import com.mimenex.mine.model.InvoiceHeaderItemMode

internal class DeleteInvoiceAction(
    private val invoiceModel: InvoiceViewMode,
    private val item: InvoiceHeaderItemMode,
    private val index: Int,
    private val isShowDeterDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        invoiceModel.deleteInvoiceId = item.memberInvoiceId ?: ""
        invoiceModel.deleteIndex = index
        isShowDeterDialog.value = true
    }
}
