package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.State

internal class LineChartWebViewFactory(
    private val webView: WebView,
    private val chartName: String,
    private val chartUnit: String,
    private val jsonStringDtState: State<String>, //持续时间
    private val jsonScoreDateState: State<String> //得分
) : (Context) -> WebView {
    /**
     * Loads the same page as the bar chart; which chart appears depends only on the function the
     * client calls. Each call reloads and replaces the client.
     */
    override fun invoke(it: Context): WebView {
        //WebView加载web资源
        webView.settings.javaScriptEnabled = true//WebView显示网页需要打开js支持
        webView.loadUrl("file:///android_asset/echarts/carReportInfo.html")
        webView.webViewClient = LineChartWebViewClient(webView, chartName, chartUnit, jsonStringDtState, jsonScoreDateState)
        return webView
    }
}
