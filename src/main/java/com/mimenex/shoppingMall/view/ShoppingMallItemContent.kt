/*
 * Renders one lazy-grid cell for the goods at an index, showing its name, a subtitle and its first
 * icon URL. A click opens that goods detail page in the web view.
 */
package com.mimenex.shoppingMall.view

import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.shoppingMall.model.ShoppingHome
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingListViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

class ShoppingMallItemContent(
    private val items: List<ShoppingHome>,
    private val unifyViewModel: ShoppingMallViewModel,
    private val shoppingListViewModel: ShoppingListViewModel
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // Keying by the item ties the cell's remembered state to that goods object rather than to
        // its grid position.
        key(item) {
            shoppingMallItem(
                item.goodsName,
                item.ecPromoList?.firstOrNull()?.promoName ?: (item.goodsSummary ?: ""),
                item.iconUrl1,
                index
            ) {
                // The whole detail URL is encoded, so its ampersand and goodsType stay inside the
                // url parameter. The goods are looked up by the callback's index in
                // shoppingListViewModel.shoppinglist.
                unifyViewModel.navigateTo(DestShoppingMall.ShoppingScreenThroughWebView.route + "?url=" + Uri.encode(WebViewConnect.H5_PARTS_DETAIL + shoppingListViewModel.shoppinglist[it].goodsId + "&goodsType=" + shoppingListViewModel.shoppinglist[it].goodsType))

            }
        }
    }
}
