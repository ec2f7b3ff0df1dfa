/*
 * Builds the WebView for a line chart. It loads the same bundled page as the bar chart and, once
 * loading ends, calls doCreateLineChart with four arguments: chart name, unit and two JSON
 * strings. Each argument goes through escapeJs so it fits inside a single-quoted JS literal.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State

// 转义后可安全放入单引号 JS 字符串
private fun escapeJs(value: String): String =
    value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

internal class LineChartWebViewFactory(
    private val webView: WebView,
    private val chartName: String,
    private val chartUnit: String,
    private val jsonStringDtState: State<String>,
    private val jsonScoreDateState: State<String>,
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("file:///android_asset/echarts/carReportInfo.html") // 加载本地 HTML 文件

        // 等待页面加载完成后执行JS方法
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A name such as it's is passed as it\'s, so the quoted argument is not cut short.
                // Both states are read when the page finishes, and this callback does not redraw
                // the chart when they change later.
                webView.evaluateJavascript(
                    "javascript:doCreateLineChart('" +
                            escapeJs(chartName) + "', " +
                            "'" + escapeJs(chartUnit) + "'," +
                            "'" + escapeJs(jsonStringDtState.value) + "','" + escapeJs(
                        jsonScoreDateState.value
                    ) + "'); ",
                    null
                )
            }
        }
        return webView
    }

}
