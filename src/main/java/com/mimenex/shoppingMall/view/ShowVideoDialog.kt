/*
 * Sets updateType to 2, unlike the photo path's 1, then sets the video dialog flag to true.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.runtime.MutableState

import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode

suspend fun showVideoDialog(
    webviewViewMode: ShoppingWebviewViewMode,
    ismbrVideoDialog: MutableState<Boolean>
) {
    webviewViewMode.updateType = 2
    ismbrVideoDialog.value = true
}
