/*
 * Requests a view-model update for this item's memberInvoiceId, falling back to an empty string
 * when it is null.
 */
package com.mimenex.mine.view.invoice

import com.mimenex.mine.model.InvoiceHeaderItemMode

internal class UpdateInvoiceAction(
    private val invoiceModel: InvoiceViewMode,
    private val item: InvoiceHeaderItemMode
) : () -> Unit {
    override fun invoke() {
        invoiceModel.updateInvoice(item.memberInvoiceId ?: "")
    }
}
