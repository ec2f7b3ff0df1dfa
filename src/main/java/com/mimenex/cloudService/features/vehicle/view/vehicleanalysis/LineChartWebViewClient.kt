/*
 * Draws a line chart inside a WebView after its page loads by calling the page's doCreateLineChart
 * function. It passes the chart name, the unit and two JSON strings read from Compose state, each
 * escaped into a single-quoted argument.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State

class LineChartWebViewClient(
    private val webView: WebView,
    private val chartName: String,
    private val chartUnit: String,
    private val jsonStringDtState: State<String>, //持续时间
    private val jsonScoreDateState: State<String> //得分
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The arguments go in the order name, unit, duration JSON, score JSON, and the page
        // function must accept them in that order.
        webView.evaluateJavascript(
            "javascript:" + "doCreateLineChart" + "('" + escapeJsString(chartName) + "', '" + escapeJsString(chartUnit) + "','" + escapeJsString(jsonStringDtState.value) + "','" + escapeJsString(jsonScoreDateState.value) + "'); ",
            null
        )
    }

    // Escapes text for use inside a single-quoted JavaScript string literal
    private fun escapeJsString(text: String): String =
        text.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
}
