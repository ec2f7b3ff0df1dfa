/*
 * Turns the add-report navigation into a no-argument action.
 */
package com.mimenex.shoppingMall.view.report

import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

internal class NavigateToAddPage(
    private val unifyViewModel: ShoppingMallViewModel
) : () -> Unit {
    override fun invoke() {
        // It navigates to the route of the CounterfeitGoodsReportAddPage destination.
        unifyViewModel.navigateTo(DestShoppingMall.CounterfeitGoodsReportAddPage.route)
    }
}
