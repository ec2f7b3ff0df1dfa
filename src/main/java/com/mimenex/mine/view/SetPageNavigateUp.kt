/*
 * Pops the current destination by calling navigateUp on the view model.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MineViewModel

class SetPageNavigateUp(private val viewModel: MineViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateUp()
    }
}
