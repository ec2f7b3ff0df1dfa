/*
 * Opens the parts mall by navigating to the web-view shopping screen, passing the H5 parts mall
 * address as its url query parameter.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

class MallNavigation(
    private val unifyViewModel: ShoppingMallViewModel
) : () -> Unit {
    override fun invoke() {
        unifyViewModel.navigateTo(DestShoppingMall.ShoppingScreenThroughWebView.route + "?url=" + WebViewConnect.H5_PARTS_MALL)
    }
}
