package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MineViewModel

/**
 * Wraps the back action as a plain () -> Unit for callers.
 */
internal class NavigateUpAction(
    private val unifyViewModel: MineViewModel,
) : () -> Unit {
    
    override fun invoke() {
        unifyViewModel.navigateUp()
    }
}
