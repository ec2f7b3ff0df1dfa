/*
 * Wraps the view model's navigateUp as a no-argument action to pass as a callback.
 */
package com.mimenex.shoppingMall.view.report

import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

internal class CounterfeitGoodsNavigateUp(
    private val unifyViewModel: ShoppingMallViewModel
) : () -> Unit {
    override fun invoke() {
        unifyViewModel.navigateUp()
    }
}
