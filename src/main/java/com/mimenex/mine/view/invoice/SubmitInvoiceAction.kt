/*
 * Runs an invoice submission in the given scope when invoked. It sets a loading flag and a loading
 * title on the view model, and shows the model's message in a snackbar when submit reports
 * failure.
 */
package com.mimenex.mine.view.invoice

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 提交
 */
internal class SubmitInvoiceAction(
    private val scope: CoroutineScope,
    private val invoiceModel: InvoiceViewMode,
    private val isLoading: MutableState<Boolean>,
    private val snackBarState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // submit() is called before the loading state is set, so the flag turns on only after
            // submit returns.
            val submit = invoiceModel.submit()
            isLoading.value = true
            // Uses one title when memberInvoiceId is non-null and another when it is null.
            invoiceModel.titleLoading.value = if (invoiceModel.memberInvoiceId != null) "修改中..." else "提交..."
            // On success, this code leaves isLoading set to true.
            if (!submit) {
                isLoading.value = false
                snackBarState.showSnackbar(invoiceModel.submitMsg)
            }
        }
    }
}
