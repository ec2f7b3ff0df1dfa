/*
 * Click action that opens a promotion's H5 detail page by appending promoId to the detail url base
 * and passing that as the url argument of the shopping web-view route.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.shoppingMall.model.SalesPromotionListMode
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

class PromotionDetailNavigation(
    private val unifyViewModel: ShoppingMallViewModel,
    private val item: SalesPromotionListMode
) : () -> Unit {
    /**
     * No login check is made here, unlike the parts detail actions.
     */
    override fun invoke() {
        unifyViewModel.navigateTo(
            "${DestShoppingMall.ShoppingWebView.route}?url=${WebViewConnect.H5_PROMOTION_DETAIL}${item.promoId}",
        )
    }
}
