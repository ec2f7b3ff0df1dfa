/*
 * Callback that stores each received string as the model's invoicingEmail value, unchanged.
 */
package com.mimenex.mine.view.invoice

internal class InvoicingEmailChangeHandler(
    private val invoiceModel: InvoiceViewMode
) : Function1<String, Unit> {
    override fun invoke(it : String) {
        invoiceModel.invoicingEmail = it
    }
}
