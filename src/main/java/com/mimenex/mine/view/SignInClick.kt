/*
 * Sends a sign-in tap to the sign-in page when isLogin is null or not 0, and to the login page
 * when it is exactly 0.
 */
package com.mimenex.mine.view

import androidx.compose.runtime.State

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel

internal class SignInClick(
    private val mineViewModel: MineViewModel,
    private val isLogin: State<Int?>
) : () -> Unit {
    override fun invoke() {
        val isLogin = isLogin.value
        if (isLogin == null || isLogin != 0) {
            mineViewModel.navigateTo(DestMine.SignInPage.route)
        } else {
            mineViewModel.navigateTo(DestMine.LoginNewPage.route)
        }
    }
}
