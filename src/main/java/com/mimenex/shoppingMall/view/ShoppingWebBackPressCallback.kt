/*
 * Handles system back presses for the web view.
 */
package com.mimenex.shoppingMall.view

import android.webkit.WebView

import androidx.activity.OnBackPressedCallback

import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

class ShoppingWebBackPressCallback(
    private val webView: WebView?,
    private val url: String,
    private val unifyViewModel: ShoppingMallViewModel
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // It steps back through the page history while any remains; at the first page it calls
        // cleanCookie with the url and then navigateUp.
        if (webView!!.canGoBack()) {
            webView.goBack()
        } else {
            cleanCookie(url)
            unifyViewModel.navigateUp()
        }
    }
}
