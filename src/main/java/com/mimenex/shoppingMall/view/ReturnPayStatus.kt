/*
 * Calls the page's returnPayStatus with '1' whatever returnValue holds; returnValue is only
 * logged.
 */
package com.mimenex.shoppingMall.view

import android.util.Log
import android.webkit.WebView

suspend fun returnPayStatus(
    webView: WebView,
    returnValue: String
) {
    webView.evaluateJavascript("javascript:returnPayStatus('1')", null)
    Log.i("xyzpay", returnValue)
}
