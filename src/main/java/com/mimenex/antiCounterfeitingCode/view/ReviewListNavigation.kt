/*
 * Click callback for the review leaderboard. Login type 0 goes to the login page, and any other
 * value opens the review list H5 page in the shopping web-view screen.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.utils.MMKVUtils

/**
 * 点评榜单点击处理器
 */
internal class ReviewListNavigation(
    private val unifyViewModel: AntiCounterfeitingCodeViewModel
) : () -> Unit {
    override fun invoke() = handleClick()
    
    private fun handleClick() {
        val loginType = MMKVUtils.getInt("loginType")
        if (loginType == 0) {
            unifyViewModel.navigateTo("login_new_page")
        } else {
            // The H5 address goes after ?url= with type=1 appended to it.
            unifyViewModel.navigateTo(
                "shopping_webView_page/{url}?url=" + WebViewConnect.H5_REVIEW_LIST + "?type=1"
            )
        }
    }
}
