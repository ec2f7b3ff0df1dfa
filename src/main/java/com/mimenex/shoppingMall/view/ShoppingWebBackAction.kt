/*
 * Handles a back action for the web view.
 */
package com.mimenex.shoppingMall.view

import android.webkit.WebView

import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

internal class ShoppingWebBackAction(
    private val webView: WebView?,
    private val url: String,
    private val unifyViewModel: ShoppingMallViewModel
) : () -> Unit {
    override fun invoke() {
        // It steps back through the page history while any remains; at the first page it calls
        // cleanCookie with the url, then navigateUp.
        if (webView!!.canGoBack()) {
            webView.goBack()
        } else {
            cleanCookie(url)
            unifyViewModel.navigateUp()
        }
    }
}
