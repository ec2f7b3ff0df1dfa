/*
 * Sets invoiceType to 2. The model is written only when the current value is null or differs, so
 * repeated taps change nothing.
 */
package com.mimenex.mine.view.invoice

internal class SetInvoiceTypeTwoAction(
    private val invoiceModel: InvoiceViewMode
) : Function0<Unit> {
    override fun invoke() {
        if (invoiceModel.invoiceType == null || (invoiceModel.invoiceType != null && invoiceModel.invoiceType != 2)) {
            invoiceModel.invoiceType = 2
        }
    }
}
