/*
 * Click action, usable wherever a () -> Unit is expected, that opens the live broadcast page, or
 * the login page when the stored login type is 0.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.base.utils.MMKVUtils
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

class LiveBroadcastNavigation(
    private val unifyViewModel: ShoppingMallViewModel
) : () -> Unit {
    override fun invoke() {
        val loginType = MMKVUtils.getInt("loginType")
        if (loginType == 0) unifyViewModel.navigateTo(
            "login_new_page")
        else {
            unifyViewModel.navigateTo(
                DestShoppingMall.LiveBroadcastPage.route
            )
        }
    }
}
