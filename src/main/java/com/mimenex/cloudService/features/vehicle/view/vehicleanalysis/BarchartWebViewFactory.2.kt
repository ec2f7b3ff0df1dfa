package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.State

internal class BarchartWebViewFactory(
    private val webView: WebView,
    private val flag: Int,
    private val jsonStringDateState: State<String>
) : (Context) -> WebView {
    /**
     * Reuses the given WebView instead of building one from the context; every call reloads the
     * page and replaces its client.
     */
    override fun invoke(it: Context): WebView {
        //WebView加载web资源
        webView.settings.javaScriptEnabled = true//WebView显示网页需要打开js支持
        webView.loadUrl("file:///android_asset/echarts/carReportInfo.html")
        webView.webViewClient = BarchartWebViewClient(webView, flag, jsonStringDateState)
        return webView
    }
}
