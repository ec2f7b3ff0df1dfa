/*
 * Acts as a (Context) -> WebView factory: it ignores the context, enables JavaScript on the given
 * WebView, loads a bundled chart page and attaches a client that hands it the JSON.
 */
package com.mimenex.cloudService.features.vehicle.view

import android.content.Context
import android.webkit.WebView

internal class PercentSpeedChartFactory internal constructor(
    private val webView: WebView, private val jsonString: String
) : ((Context) -> WebView) {

    override fun invoke(context: Context): WebView {
        return webView.apply {
            settings.apply {
                // The client's evaluateJavascript call also depends on this.
                javaScriptEnabled = true //允许 JavaScript 执行
            }
            loadUrl("file:///android_asset/echarts/carReportInfo.html")
            webViewClient = PercentSpeedChartWebViewClient(
                webView = this,
                jsonString = jsonString
            )
        }
    }
}
