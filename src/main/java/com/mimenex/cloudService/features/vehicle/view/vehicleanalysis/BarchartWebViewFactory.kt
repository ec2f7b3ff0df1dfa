/*
 * Builds the WebView for a bar chart. The first call turns on JavaScript and loads the bundled
 * chart page. It then sets a client that calls doCreateBarChart with the flag and the JSON string
 * once the page has loaded.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State

// 转义后可安全放入单引号 JS 字符串
private fun escapeJs(value: String): String =
    value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

/**
 * The same injected WebView is returned on every call, so calling invoke again reloads the page
 * and replaces its client.
 */
internal class BarchartWebViewFactory(
    private val webView: WebView,
    private val flag: Int,
    private val jsonStringDateState: State<String>,
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("file:///android_asset/echarts/carReportInfo.html") // 加载本地 HTML 文件

        // 等待页面加载完成后执行JS方法
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The state is read only when the page finishes loading. The flag is an Int, so it
                // needs no escaping.
                webView.evaluateJavascript(
                    "javascript:doCreateBarChart('" +
                            flag + "' ," +
                            "'" + escapeJs(jsonStringDateState.value) + "'); ",
                    null
                )
            }
        }
        return webView
    }
}
