/*
 * Sets the view model's updateType to 2, where PhotoDialogShower uses 1, and then sets the video
 * dialog flag to true.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.runtime.MutableState

import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode

/**
 * 显示视频选择框
 */
class VideoDialogShower(private val webviewViewMode: ShoppingWebviewViewMode, private val ismbrVideoDialog: MutableState<Boolean>) {
    suspend operator fun invoke(){
        webviewViewMode.updateType = 2
        ismbrVideoDialog.value = true
    }
}
