package com.mimenex.shoppingMall.view

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode

// H5 调用原生的动作（Android2Js 回调），交给各自的处理函数

/** 分享小程序给微信好友 */
internal suspend fun askShare(returnValue: String) = shareToFriends(returnValue)

/** 打开选视频弹窗 */
internal suspend fun askUploadVideo(webviewViewMode: ShoppingWebviewViewMode, ismbrVideoDialog: MutableState<Boolean>) =
    VideoDialogShower(webviewViewMode, ismbrVideoDialog)()

/** 打开选图片弹窗 */
internal suspend fun askUploadImg(webviewViewMode: ShoppingWebviewViewMode, ismbrPhotoDialog: MutableState<Boolean>) =
    PhotoDialogShower(webviewViewMode, ismbrPhotoDialog)()

/** 支付结果回传 H5 */
internal suspend fun askPay(webView: WebView, returnValue: String) = returnPayStatus(webView, returnValue)
