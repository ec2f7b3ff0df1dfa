/*
 * Sets the loading flag and a deleting title, then calls log deletion with an empty id and index
 * -1.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.shoppingMall.viewmodel.SearchHistoryViewMode

private class DeleteAllLogsAction(
    private val searchViewMode: SearchHistoryViewMode,
) : () -> Unit {
    override fun invoke() {
        searchViewMode.isLoading.value = true
        searchViewMode.titleLoading.value = "删除中..."
        searchViewMode.deletememberSearchLog("", -1)
    }
}
