/*
 * Sets headType to 2. The model is written only when the value is null or differs, so a repeated
 * tap leaves it untouched.
 */
package com.mimenex.mine.view.invoice

internal class SetHeadTypeTwoAction(
    private val invoiceModel: InvoiceViewMode
) : Function0<Unit> {
    override fun invoke() {
        if (invoiceModel.headType == null || (invoiceModel.headType != null && invoiceModel.headType != 2)) {
            invoiceModel.headType = 2
        }
    }
}
