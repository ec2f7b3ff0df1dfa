/*
 * Callback that stores each received string as the model's account value, unchanged.
 */
package com.mimenex.mine.view.invoice

internal class InvoiceAccountChangeHandler(
    private val invoiceModel: InvoiceViewMode
) : Function1<String, Unit> {
    override fun invoke(it : String) {
        invoiceModel.account = it
    }
}
