/*
 * Same behaviour as NavMbrHome: a second handler that also opens the member home page route.
 */
package com.mimenex.mine.view

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

internal class NavMbrHomeAlt(
    private val mineViewModel: MineViewModel,
) : Function0<Unit> {
    override fun invoke() {
        mineViewModel.navigateTo(DestMine.MbrHomePage.route)
    }
}
