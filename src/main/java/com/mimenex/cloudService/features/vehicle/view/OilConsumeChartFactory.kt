/*
 * Sets up a chart WebView. invoke ignores the given Context and configures the held WebView with
 * JavaScript, file access and no caching. It then loads chartId as a URL and attaches a client
 * that draws the chart from both states once the page finishes.
 */
package com.mimenex.cloudService.features.vehicle.view

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.compose.runtime.State

class OilConsumeChartFactory(
    private val webView: WebView,
    private val chartId: String,
    private val name: String,
    private val jsonStringState: State<String>,
    private val jsonScoreState: State<String>
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        // Clearing the cache here and setting LOAD_NO_CACHE below make each load fetch the chart
        // page afresh.
        webView.clearCache(true)
        return webView.apply {
            settings.apply {
                javaScriptEnabled = true
                allowFileAccess = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            loadUrl(chartId)
            webViewClient = OilConsumeChartWebViewClient(
                this,
                name,
                jsonStringState,
                jsonScoreState
            )
        }
    }
}
