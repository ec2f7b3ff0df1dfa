/*
 * Click action that navigates straight to the sales promotion page route, with no login check.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

class SalesPromotionNavigation(
    private val unifyViewModel: ShoppingMallViewModel
) : () -> Unit {
    override fun invoke() {
        unifyViewModel.navigateTo(
            DestShoppingMall.SalesPromotionPage.route
        )
    }
}
