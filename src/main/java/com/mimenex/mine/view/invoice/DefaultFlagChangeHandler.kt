/*
 * Callback that copies each received Boolean into the model's isDefault property, unchanged.
 */
package com.mimenex.mine.view.invoice

internal class DefaultFlagChangeHandler(
    private val invoiceModel: InvoiceViewMode
) : Function1<Boolean, Unit> {
    override fun invoke(it : Boolean) {
        invoiceModel.isDefault = it
    }
}
