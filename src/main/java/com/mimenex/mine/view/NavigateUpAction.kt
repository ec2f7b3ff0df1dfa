/*
 * Callback that hands back navigation entirely to the view model's navigateUp.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MineViewModel

/**
 * 返回上页
 */
class NavigateUpAction(private val unifyViewModel: MineViewModel) : () -> Unit {

    override fun invoke() {
        unifyViewModel.navigateUp()
    }
}
