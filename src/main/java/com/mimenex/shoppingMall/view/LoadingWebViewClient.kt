/*
 * Clears the view model's custom loading flag when the web view reports that a page has finished,
 * and logs the finished url.
 */
package com.mimenex.shoppingMall.view

import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode

class LoadingWebViewClient(
    private val webviewViewMode: ShoppingWebviewViewMode
): WebViewClient(){
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.v("zsjwebview", "加载成功$url")
        webviewViewMode.isCustomLoading.value = false
    }
}
