/*
 * Click callback for the heroes leaderboard. It reads the stored login type and sends users with
 * type 0 to the login page. Everyone else gets the leaderboard H5 address opened in the web-view
 * screen.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.utils.MMKVUtils

/**
 * 英雄榜单点击处理器
 */
internal class HeroesListNavigation(
    private val unifyViewModel: AntiCounterfeitingCodeViewModel
) : () -> Unit {
    override fun invoke() = handleClick()
    
    private fun handleClick() {
        // Any login type other than 0 is treated as logged in.
        val loginType = MMKVUtils.getInt("loginType")
        // 登录类型为 0 时跳转登录页
        when (loginType) {
            0 -> unifyViewModel.navigateTo("login_new_page")
            else -> unifyViewModel.navigateTo(
                "screen_through_webView_page/{url}?url=" + WebViewConnect.H5_HEROES_LIST
            )
        }
    }
}
