/*
 * Callback that stores each received string as the model's companyAddr value, unchanged.
 */
package com.mimenex.mine.view.invoice

internal class InvoiceCompanyAddrChangeHandler(
    private val invoiceModel: InvoiceViewMode
) : Function1<String, Unit> {
    override fun invoke(it : String) {
        invoiceModel.companyAddr = it
    }
}
