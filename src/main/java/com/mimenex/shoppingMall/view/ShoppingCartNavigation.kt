/*
 * Cart entry callback: opens the H5 shopping cart in the web-view screen, passing the address
 * unencoded as the url route parameter.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

/**
 * 购物车入口：H5 购物车页。
 */
internal class ShoppingCartNavigation(
    private val unifyViewModel: ShoppingMallViewModel,
) : Function0<Unit> {
    override fun invoke() {
        unifyViewModel.navigateTo(
            DestShoppingMall.ShoppingScreenThroughWebView.route + "?url=${WebViewConnect.H5_SHOPPING_CART}"
        )
    }
}
