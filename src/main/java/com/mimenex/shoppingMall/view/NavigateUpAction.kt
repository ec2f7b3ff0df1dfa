/*
 * Click action that tells the shopping mall view model to navigate up.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

private class NavigateUpAction(
    private val unifyViewModel: ShoppingMallViewModel,
) : () -> Unit {
    override fun invoke() {
        unifyViewModel.navigateUp()
    }
}
