/*
 * Routes the message entry: a stored loginType of 0 counts as a guest and goes to the login page,
 * while any other value, including null, opens the message list.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.base.utils.MMKVUtils
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

/**
 * 顶栏消息入口：已登录进消息列表，否则去登录页。
 */
internal class MessageEntryNavigation(
    private val unifyViewModel: ShoppingMallViewModel,
) : Function0<Unit> {
    override fun invoke() {
        //是否登录判断
        val loginType = MMKVUtils.getInt("loginType")
        if (loginType != null && loginType == 0) {
            //游客状态
            unifyViewModel.navigateTo("login_new_page")
            return
        }
        unifyViewModel.navigateTo("me_message_page")
    }
}
