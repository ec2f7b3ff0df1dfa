/*
 * Acts as a (Context) -> WebView factory that configures the WebView passed to the constructor and
 * never uses the context. It loads a bundled ECharts page. When loading finishes, it calls that
 * page's doCreateLineChart with the name, unit, color and two state values. The state values are
 * read only when the page finishes loading, so later changes do not reach the chart through this
 * class.
 */
package com.mimenex.cloudService.features.batterypower.view

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State

class WebViewFactory(
    private val webView: WebView,
    private val name: String,
    private val unit: String,
    private val color: String,
    private val jsonStringDtState: State<String>,
    private val jsonScoreDateState: State<String>
) :
    (Context) -> WebView {
    override fun invoke(it: Context): WebView {
        // Enabled before loadUrl so the chart page's scripts can run.
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("file:///android_asset/echarts/bmsHomeChart.html")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // 页面加载完成后执行初始化数据或其他操作
                // 例如调用 JavaScript 函数来设置数据
                webView.evaluateJavascript(
                    "javascript:" + "doCreateLineChart('${name.toJsLiteral()}','${unit.toJsLiteral()}','${color.toJsLiteral()}','${jsonStringDtState.value.toJsLiteral()}', '${jsonScoreDateState.value.toJsLiteral()}'); ",
                    null
                )
            }
        }
        // Returns the same instance every time, so each invoke reconfigures and reloads that one
        // view.
        return webView
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun String.toJsLiteral(): String =
        replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

}
