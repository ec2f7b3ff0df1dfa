/*
 * Sets the view model's updateType to 1, then sets the photo dialog flag to true.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.runtime.MutableState

import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode

suspend fun showPhotoDialog(
    webViewModel: ShoppingWebviewViewMode,
    ismbrPhotoDialog: MutableState<Boolean>
) {
    webViewModel.updateType = 1
    ismbrPhotoDialog.value = true
}
