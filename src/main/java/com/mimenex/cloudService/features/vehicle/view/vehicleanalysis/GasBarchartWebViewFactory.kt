/*
 * Prepares a supplied WebView for the bar chart: it enables JavaScript, starts loading the bundled
 * chart page, and attaches the client that fills the chart after loading.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.State

internal class GasBarchartWebViewFactory(
    private val webView: WebView,
    private val flag: Int,
    private val jsonStringDateState: State<String>
) : (Context) -> WebView {

    /**
     * Ignores the context and reuses one view.
     */
    override fun invoke(context: Context): WebView {
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("file:///android_asset/echarts/carReportInfo.html")
        webView.webViewClient = GasBarchartWebViewClient(webView, flag, jsonStringDateState)
        return webView
    }
}
