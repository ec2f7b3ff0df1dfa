/*
 * Handles a category tab tap: stores the tapped index, resets paging to page 1 and sets this
 * category's dataId before reloading goods, so the new list starts from its first page.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.runtime.MutableIntState
import com.mimenex.app.iat.model.ElementVO
import com.mimenex.shoppingMall.viewmodel.ShoppingListViewModel

class CategoryClick(
    private val shoppingListViewModel: ShoppingListViewModel,
    private val item: ElementVO,
    private val categoryTextIndex: MutableIntState
) : (Int) -> Unit {
    override fun invoke(index: Int) {
          categoryTextIndex.intValue = index
                shoppingListViewModel.shoppingpage = 1
                shoppingListViewModel.shoppingDataId = item.dataId
                shoppingListViewModel.getGoodsList()

    }
}
