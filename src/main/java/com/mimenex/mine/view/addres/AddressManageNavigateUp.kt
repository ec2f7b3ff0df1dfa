/*
 * Leaves the address management screen by calling navigateUp on the view model.
 */
package com.mimenex.mine.view.addres

import com.mimenex.mine.viewmodel.MineViewModel

class AddressManageNavigateUp(
    private val viewModel: MineViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateUp()
    }
}
