/*
 * Passes a stored location to the page's script, then reloads the web view.
 */
package com.mimenex.shoppingMall.view

import android.webkit.WebView

import com.mimenex.base.utils.MMKVUtils

private fun reloadWebViewWithLocation(
    webView: WebView
) {
    // A missing "positioning" value falls back to an empty string argument.
    val positioning = MMKVUtils.getString("positioning")
    val longitudeAndLatitude = "javascript:getLocation('${positioning?:""}')"
    webView.evaluateJavascript(longitudeAndLatitude, null)
    // The script is evaluated before reload is called.
    webView.reload()
}
