/*
 * Callback that stores each received string as the model's vatNo value, unchanged.
 */
package com.mimenex.mine.view.invoice

internal class InvoiceVatNoChangeHandler(
    private val invoiceModel: InvoiceViewMode
) : Function1<String, Unit> {
    override fun invoke(it : String) {
        invoiceModel.vatNo = it
    }
}
