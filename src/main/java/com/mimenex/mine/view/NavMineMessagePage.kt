/*
 * Click handler that navigates through the mine view model to the mine message page route.
 */
package com.mimenex.mine.view

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

internal class NavMineMessagePage(
    private val mineViewModel: MineViewModel,
) : Function0<Unit> {
    override fun invoke() {
        mineViewModel.navigateTo(DestMine.MineMessagePage.route)
    }
}
