/*
 * Callback that stores each received string as the model's companyTel value, unchanged.
 */
package com.mimenex.mine.view.invoice

internal class InvoiceCompanyTelChangeHandler(
    private val invoiceModel: InvoiceViewMode
) : Function1<String, Unit> {
    override fun invoke(it : String) {
        invoiceModel.companyTel = it
    }
}
