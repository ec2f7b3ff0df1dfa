/*
 * Opens the same add-invoice-header page to edit the chosen header, passing it as JSON.
 */
package com.mimenex.mine.view.invoice

import android.net.Uri
import com.blankj.utilcode.util.GsonUtils
import com.mimenex.mine.model.InvoiceHeaderItemMode
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

internal class EditInvoiceNavigateAction(
    private val viewModel: MineViewModel,
    private val item: InvoiceHeaderItemMode
) : () -> Unit {
    override fun invoke() {
        // Uri.encode escapes characters in the JSON that would otherwise break the route's query
        // string.
        viewModel.navigateTo(
            "${DestMine.AddInvoiceHeaderPage.route}?invoiceMode=${Uri.encode(GsonUtils.toJson(item))}"
        )
    }
}
