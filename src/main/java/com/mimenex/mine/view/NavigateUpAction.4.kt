package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MineViewModel

/**
 * Wraps MineViewModel.navigateUp so it can be passed as a () -> Unit callback.
 */
class NavigateUpAction(
    private val unifyViewModel: MineViewModel
) : () -> Unit {
    override fun invoke() {
        unifyViewModel.navigateUp()
    }
}
