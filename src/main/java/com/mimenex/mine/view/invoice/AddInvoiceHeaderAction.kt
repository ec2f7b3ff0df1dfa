/*
 * Opens the add-invoice-header page, passing a newly constructed, blank InvoiceHeaderItemMode
 * serialized to JSON as the invoiceMode query argument.
 */
package com.mimenex.mine.view.invoice

import com.blankj.utilcode.util.GsonUtils
import com.mimenex.mine.model.InvoiceHeaderItemMode
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

internal class AddInvoiceHeaderAction(
    private val viewModel: MineViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateTo(
            "${DestMine.AddInvoiceHeaderPage.route}?invoiceMode=${GsonUtils.toJson(InvoiceHeaderItemMode())}"
        )
    }
}
