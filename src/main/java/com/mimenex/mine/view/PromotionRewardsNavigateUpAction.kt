/*
 * Wraps MineViewModel.navigateUp as a no-argument callback, the same as MyBalanceNavigateUpAction.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MineViewModel

private class PromotionRewardsNavigateUpAction(
    private val mineViewModel: MineViewModel,
) : Function0<Unit> {
    override operator fun invoke() = mineViewModel.navigateUp()
}
