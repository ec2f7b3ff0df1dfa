/*
 * Callback that stores each received string as the model's bankName value, unchanged.
 */
package com.mimenex.mine.view.invoice

internal class InvoiceBankNameChangeHandler(
    private val invoiceModel: InvoiceViewMode
) : Function1<String, Unit> {
    override fun invoke(it : String) {
        invoiceModel.bankName = it
    }
}
