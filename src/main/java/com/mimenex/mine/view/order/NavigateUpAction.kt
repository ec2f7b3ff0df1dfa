/*
 * Goes back one screen through the view model's navigator.
 */
package com.mimenex.mine.view.order

import com.mimenex.mine.viewmodel.MineViewModel

class NavigateUpAction(private val viewModel: MineViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateUp()
    }
}
