/*
 * Holds the invoice-management page's click handlers and its list row. Each handler builds an
 * action object from its arguments and invokes it immediately, so callers make one plain function
 * call. The row composable taps into two of these paths: editInvoice for the whole row, and
 * UpdateInvoiceAction for the set-default chip.
 */
package com.mimenex.mine.view.invoice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.mine.model.InvoiceHeaderItemMode
import com.mimenex.mine.viewmodel.MineViewModel
import kotlinx.coroutines.CoroutineScope

// 发票管理页的点击处理：each hands on to its action class.
internal fun onBackClick(viewModel: MineViewModel) = NavigateUpAction(viewModel)()

/**
 * Takes the dialog flag so the action can act on the delete dialog state it controls.
 */
internal fun dismissDeleteDialog(isShow: MutableState<Boolean>) = ClearDeleteDialogAction(isShow)()

/**
 * Gets the coroutine scope and snackbar so the delete action can run work and show messages from
 * the page.
 */
internal fun confirmDelete(
    scope: CoroutineScope,
    invoiceModel: InvoiceViewMode,
    isShow: MutableState<Boolean>,
    snackBarState: SnackbarHostState,
) = DeleteConfirmAction(scope, invoiceModel, isShow, snackBarState)()

internal fun addInvoice(viewModel: MineViewModel) = AddInvoiceHeaderAction(viewModel)()

internal fun editInvoice(viewModel: MineViewModel, item: InvoiceHeaderItemMode) = EditInvoiceNavigateAction(viewModel, item)()

/**
 * The list index is passed along with the item, together with the dialog flag.
 */
internal fun deleteInvoice(invoiceModel: InvoiceViewMode, item: InvoiceHeaderItemMode, index: Int, isShow: MutableState<Boolean>) =
    DeleteInvoiceAction(invoiceModel, item, index, isShow)()

/**
 * One invoice header row: title and type; tapping opens it for editing, "设置默认" makes it the
 * default (shown as 默认 when it already is).
 */
@Composable
internal fun itemContent(index: Int, invoiceModel: InvoiceViewMode, item: InvoiceHeaderItemMode, viewModel: MineViewModel) {
    // The white background is applied per row, so the list's own background only shows outside the
    // rows.
    Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        // Only rows after the first get a divider above them, e.g. rows 0, 1 and 2 produce two
        // dividers.
        if (index > 0) HorizontalDivider(color = Color(0xFFEEEEEE))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .debouncedClickable { editInvoice(viewModel, item) }
                .padding(15.xfdp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column {
                Text(item.invoiceTitle ?: "", color = Color(0xFF333333), fontSize = 15.xfsp)
                // headType 2 reads 企业, anything else 个人. Only the string ORDINARY_INVOICE reads
                // 普通发票; any other value, including null, reads 专用发票.
                Text(
                    (if (item.headType == 2) "企业" else "个人") + " · " +
                            (if (item.invoiceType == "ORDINARY_INVOICE") "普通发票" else "专用发票"),
                    color = Color(0xFF999999), fontSize = 12.xfsp
                )
            }
            // A default header shows a static 默认 label with no click handler, so set-default is
            // offered only on the other rows.
            if (item.isDefault == 1) {
                Text("默认", color = Color(0xFFE2202B), fontSize = 12.xfsp)
            } else {
                // The clickable comes before the padding, so the chip's padded area also triggers
                // UpdateInvoiceAction for this item.
                Row(
                    modifier = Modifier
                        .background(Color(0xFFFFF0F0), RoundedCornerShape(3.xfdp))
                        .debouncedClickable { UpdateInvoiceAction(invoiceModel, item)() }
                        .padding(6.xfdp)
                ) { InvoiceManagePageComposables.setDefaultLabel() }
            }
        }
    }
}
