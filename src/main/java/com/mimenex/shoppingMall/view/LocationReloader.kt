/*
 * Passes the stored positioning string, or an empty string if none is stored, to the page's
 * getLocation, then reloads the WebView.
 */
package com.mimenex.shoppingMall.view

import android.webkit.WebView

import com.mimenex.base.utils.MMKVUtils

/**
 * 重新定位刷新
 */
class LocationReloader(private val webView: WebView) {
    suspend operator fun invoke(){
        webView.evaluateJavascript("javascript:getLocation('${MMKVUtils.getString("positioning")?:""}')",null)
        webView.reload()
    }
}
