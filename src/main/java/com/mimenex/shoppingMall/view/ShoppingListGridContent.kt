/*
 * Supplies the lazy grid's items. Each invocation reads shoppinglist from the view model and emits
 * one ShoppingListItemContent per element, passing both view models through to it.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed

import com.mimenex.shoppingMall.viewmodel.ShoppingListViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

// 商城商品列表区域
internal class ShoppingListGridContent(
    private val shoppingListViewModel: ShoppingListViewModel,
    private val unifyViewModel: ShoppingMallViewModel
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        val shoppinglist = shoppingListViewModel.shoppinglist
        // The index is ignored, so items render in list order.
        scope.itemsIndexed(shoppinglist) { _, item ->
            ShoppingListItemContent(item , unifyViewModel , shoppingListViewModel)
        }
    }
}
