/*
 * Flags loading with a deleting title, then asks the view model to delete this item, passing its
 * id as text and its index.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.shoppingMall.model.SearchLogMode
import com.mimenex.shoppingMall.viewmodel.SearchHistoryViewMode

private class DeleteItemAction(
    private val searchViewMode: SearchHistoryViewMode,
    private val item: SearchLogMode,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        searchViewMode.isLoading.value = true
        searchViewMode.titleLoading.value = "删除中..."
        searchViewMode.deletememberSearchLog(item.id.toString(), index)
    }
}
