/*
 * A function object that loads a fixed URL into its stored WebView.
 */
package com.mimenex.home.view.browser

import android.webkit.WebView

internal class LoadUrlOnWebView(private val webView:WebView,private val loadUrl:String): (WebView) -> Unit {
    /**
     * The WebView argument is ignored; only the constructor's webView gets loaded.
     */
    override fun invoke(ignoredWebView: WebView) {
       webView.loadUrl(loadUrl)
    }
}
