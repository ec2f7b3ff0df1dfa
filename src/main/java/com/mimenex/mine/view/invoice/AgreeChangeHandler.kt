/*
 * Callback that writes each received Boolean into the model's isDoYouAgree state value.
 */
package com.mimenex.mine.view.invoice

internal class AgreeChangeHandler(
    private val invoiceModel: InvoiceViewMode
) : Function1<Boolean, Unit> {
    override fun invoke(it : Boolean) {
        invoiceModel.isDoYouAgree.value = it
    }
}
