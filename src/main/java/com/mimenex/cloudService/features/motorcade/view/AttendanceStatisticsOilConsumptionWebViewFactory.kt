/*
 * Serves as the factory lambda for an embedded WebView. It enables JavaScript, loads a chart page
 * bundled in the app's assets, and attaches the client that fills in the chart when loading ends.
 */
package com.mimenex.cloudService.features.motorcade.view

import android.content.Context
import android.webkit.WebView

internal class AttendanceStatisticsOilConsumptionWebViewFactory(
    private val webView: WebView,
    private val name: String,
    private val unit: String,
    private val jsonStringDtState: androidx.compose.runtime.State<String>,
    private val jsonScoreDateState: androidx.compose.runtime.State<String>
) : Function1<Context, WebView> {
    /**
     * The Context argument is unused; the same WebView instance is configured and returned on
     * every call.
     */
    override fun invoke(it: Context): WebView {
        // Must be on for the client's evaluateJavascript call to run.
        webView.settings.javaScriptEnabled = true
        //加载assets目录下的html文件，必须注意是assets/，父目录不能错
        webView.loadUrl("file:///android_asset/echarts/AttendanceStatisticsInfo.html")
        webView.webViewClient =
            AttendanceStatisticsOilConsumptionWebViewClient(webView, name, unit, jsonStringDtState, jsonScoreDateState)
        return webView
    }
}
