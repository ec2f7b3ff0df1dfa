/*
 * Exposes MineViewModel.navigateUp as a no-argument function value for back callbacks.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MineViewModel

private class MyBalanceNavigateUpAction(
    private val mineViewModel: MineViewModel,
) : Function0<Unit> {
    override operator fun invoke() = mineViewModel.navigateUp()
}
