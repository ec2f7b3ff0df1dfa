/*
 * Click handler for the orders entry: a login state of exactly 0 goes to the login page, and any
 * other value, null included, goes to the order page with type=0.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.State

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

internal class MineOrderClick(
    private val mineViewModel: MineViewModel,
    private val isLogin: State<Int?>,
) : Function0<Unit> {
    override fun invoke() {
        if (isLogin.value == 0) {
            mineViewModel.navigateTo(DestMine.LoginNewPage.route)
        } else {
            mineViewModel.navigateTo(DestMine.MyOrderPage.route+"?type=0")
        }
    }
}
