/*
 * Performs the same navigation as PromotionDetailsAction, to PromotionDetailsPage with no query
 * arguments.
 */
package com.mimenex.mine.view

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

/**
 * 奖励详情跳转
 */
private class PromotionDetailsSecondAction(
    private val mineViewModel: MineViewModel,
) : Function0<Unit> {
    override operator fun invoke() =
        mineViewModel.navigateTo(DestMine.PromotionDetailsPage.route)
}
