/*
 * Sets invoiceType to 1. The model is written only when the current value is null or differs, so
 * repeated taps change nothing.
 */
package com.mimenex.mine.view.invoice

internal class SetInvoiceTypeOneAction(
    private val invoiceModel: InvoiceViewMode
) : Function0<Unit> {
    override fun invoke() {
        if (invoiceModel.invoiceType == null || (invoiceModel.invoiceType != null && invoiceModel.invoiceType != 1)) {
            invoiceModel.invoiceType = 1
        }
    }
}
