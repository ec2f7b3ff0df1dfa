/*
 * Callback that forwards each invocation to the view model's navigateUp method and returns
 * nothing.
 */
package com.mimenex.mine.view.invoice

import com.mimenex.mine.viewmodel.MineViewModel

internal class AddInvoiceHeaderPageNavigateUp(private val viewModel: MineViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.navigateUp()
    }
}
