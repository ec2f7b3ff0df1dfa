/*
 * Callback that sets the model's isDoYouAgree state by writing true.
 */
package com.mimenex.mine.view.invoice

internal class SetAgreeTrueAction(
    private val invoiceModel: InvoiceViewMode
) : Function0<Unit> {
    override fun invoke() {
        invoiceModel.isDoYouAgree.value = true
    }
}
