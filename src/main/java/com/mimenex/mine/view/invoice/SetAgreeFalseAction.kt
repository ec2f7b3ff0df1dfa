/*
 * Callback that clears the model's isDoYouAgree state by writing false.
 */
package com.mimenex.mine.view.invoice

internal class SetAgreeFalseAction(
    private val invoiceModel: InvoiceViewMode
) : Function0<Unit> {
    override fun invoke() {
        invoiceModel.isDoYouAgree.value = false
    }
}
