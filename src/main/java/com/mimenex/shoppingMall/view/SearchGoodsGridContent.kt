/*
 * Fills a lazy grid from the search view model's goods list, with one cell per entry drawn by
 * SearchCommodity. A click on a cell navigates, through the shopping mall view model, to the web
 * view screen with a detail URL built from that goods entry's id and type.
 */
package com.mimenex.shoppingMall.view

import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.key

import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.SearchHistoryViewMode
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

/**
 * Builds one grid cell per goods entry.
 */
private class SearchGoodsGridContent(
    private val searchViewMode: SearchHistoryViewMode,
    private val unifyViewModel: ShoppingMallViewModel,
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // The cell count and items come from this snapshot, while the click handler reads the view
        // model's list again when it fires.
        val goodsList = searchViewMode.goodsList
        lazyGridScope.items(
            count = goodsList.size,
            contentType = { index -> goodsList[index]; null }
        ) { index ->
            val item = goodsList[index]
            // Keyed by the item so its composition follows it when the list changes
            key(item) {
                // The whole detail URL is encoded so its own query separators stay inside the url
                // parameter.
                SearchCommodity(
                    item, index
                ) { clickItem ->
                    unifyViewModel.navigateTo(
                        DestShoppingMall.ShoppingScreenThroughWebView.route
                                + "?url=" + Uri.encode(
                                WebViewConnect.H5_PARTS_DETAIL
                                + searchViewMode.goodsList[clickItem].goodsId
                                + "&goodsType="
                                + searchViewMode.goodsList[clickItem].goodsType),
                    )
                }
            }
        }
    }
}
