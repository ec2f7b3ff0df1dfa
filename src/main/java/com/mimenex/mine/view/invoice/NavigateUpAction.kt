/*
 * Returns to the previous screen by delegating to the view model's navigateUp.
 */
package com.mimenex.mine.view.invoice

import com.mimenex.mine.viewmodel.MineViewModel

internal class NavigateUpAction(
    private val viewModel: MineViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateUp()
    }
}
