/*
 * Click action that sends users with stored loginType 0 to the login page and otherwise opens the
 * part's H5 detail page through the web-view route.
 */
package com.mimenex.shoppingMall.view

import android.net.Uri
import com.mimenex.app.iat.model.ElementVO
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

class PartsDetailNavigationFromList(
    private val unifyViewModel: ShoppingMallViewModel,
    private val item: ElementVO
) : () -> Unit {
    override fun invoke() {
        val loginType = MMKVUtils.getInt("loginType")
        // Only 0 leads to login; any other stored value proceeds, and Uri.encode turns the inner
        // '&' into %26 so it stays inside the url argument.
        if (loginType == 0) unifyViewModel.navigateTo(
            "login_new_page")
        else {
            // goodsType goes inside the encoded url value.
            unifyViewModel.navigateTo(
                "${DestShoppingMall.ShoppingScreenThroughWebView.route}?url=${Uri.encode("${WebViewConnect.H5_PARTS_DETAIL}${item.goodsId}&goodsType=${item.goodsType}")}"
            )
        }
    }
}
