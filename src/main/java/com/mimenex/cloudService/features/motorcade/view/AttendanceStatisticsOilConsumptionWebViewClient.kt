/*
 * Once the page has finished loading, calls the page's doCreateLineChart function with the chart
 * name, the unit and the current values of two Compose string states. Each value is escaped and
 * placed inside single quotes.
 */
package com.mimenex.cloudService.features.motorcade.view

import android.webkit.WebView
import android.webkit.WebViewClient

internal class AttendanceStatisticsOilConsumptionWebViewClient(
    private val webView: WebView,
    private val name: String,
    private val unit: String,
    private val jsonStringDtState: androidx.compose.runtime.State<String>,
    private val jsonScoreDateState: androidx.compose.runtime.State<String>
) : WebViewClient() {
    /**
     * The two states are read only when this callback runs, so later changes to them do not redraw
     * the chart unless the page loads again.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // 调用JS ：如果JS中有参数，可以通过拼接的形式传递参数；
        webView.evaluateJavascript(
            "javascript:doCreateLineChart('" + name.escapeJs() + "','" + unit.escapeJs() + "','" + jsonStringDtState.value.escapeJs() + "', '" + jsonScoreDateState.value.escapeJs() + "'); ",
            null
        )
    }

    // Escapes a value for use inside a single-quoted JS string literal.
    private fun String.escapeJs(): String =
        replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
}
