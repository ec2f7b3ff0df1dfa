/*
 * Sets the view model's updateType to 1, where VideoDialogShower uses 2, and then sets the photo
 * dialog flag to true.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.runtime.MutableState

import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode

/**
 * 显示图片选择框
 */
class PhotoDialogShower(private val webviewViewMode: ShoppingWebviewViewMode, private val ismbrPhotoDialog: MutableState<Boolean>) {
    suspend operator fun invoke(){
        webviewViewMode.updateType = 1
        ismbrPhotoDialog.value = true
    }
}
