package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MineViewModel

/**
 * Each invocation navigates up exactly once through the view model.
 */
class NavigateUpAction(private val unifyViewModel: MineViewModel) : () -> Unit {

    override fun invoke() {
        unifyViewModel.navigateUp()
    }

}
