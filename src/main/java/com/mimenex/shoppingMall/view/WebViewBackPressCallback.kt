/*
 * Handles system back for a web view screen: it goes back in web history while it can, and
 * otherwise calls cleanCookie for url and navigates up.
 */
package com.mimenex.shoppingMall.view

import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

class WebViewBackPressCallback(
    private val webView: WebView,
    private val url: String,
    private val unifyViewModel: ShoppingMallViewModel
): OnBackPressedCallback(true) {
    /**
     * The callback is enabled from construction, so it takes every back press while it is
     * registered.
     */
    override fun handleOnBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            cleanCookie(url)
            unifyViewModel.navigateUp()
        }
    }
}
