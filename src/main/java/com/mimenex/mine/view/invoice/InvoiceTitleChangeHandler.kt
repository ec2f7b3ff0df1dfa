/*
 * Always stores the typed invoice title. For enterprise titles of four or more characters, it also
 * starts an enterprise lookup and shows a loading state.
 */
package com.mimenex.mine.view.invoice

import androidx.compose.runtime.MutableState

internal class InvoiceTitleChangeHandler(
    private val invoiceModel: InvoiceViewMode,
    private val isLoading: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(newInvoiceTitle: String) {
        // 更新开票名称
        invoiceModel.invoiceTitle = newInvoiceTitle

        // 名称不足4个字符时不查询
        if (newInvoiceTitle.length < 4) {
            return
        }

        // 企业抬头（headType == 2）且允许查询时才发起企业查询
        if (invoiceModel.headType != null && invoiceModel.headType == 2) {
            // isentAdvSearch works as a one-shot gate. It is cleared here, so later keystrokes
            // skip the lookup until choosing a menu item sets it true again.
            if (invoiceModel.isentAdvSearch.value) {
                isLoading.apply { value = true }
                invoiceModel.isentAdvSearch.value = false
                invoiceModel.titleLoading.value = "查询中..."
                invoiceModel.getEntAdvSearch()
            }
        }
    }
}
