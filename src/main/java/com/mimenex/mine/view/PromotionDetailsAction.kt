/*
 * A no-argument callback that navigates MineViewModel to the PromotionDetailsPage route without
 * query arguments.
 */
package com.mimenex.mine.view

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

/**
 * 奖励详情跳转
 */
private class PromotionDetailsAction(
    private val mineViewModel: MineViewModel,
) : Function0<Unit> {
    override operator fun invoke() =
        mineViewModel.navigateTo(DestMine.PromotionDetailsPage.route)
}
