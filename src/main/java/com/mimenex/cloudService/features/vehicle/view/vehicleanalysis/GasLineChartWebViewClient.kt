/*
 * Draws a line chart once the page loads, passing the chart name, unit and both states' current
 * strings to the page's doCreateLineChart script.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State

internal class GasLineChartWebViewClient(
    private val webView: WebView,
    private val chartName: String,
    private val chartUnit: String,
    private val jsonStringDtState: State<String>,
    private val jsonScoreDateState: State<String>
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Every argument is escaped because each sits inside single quotes; for example, a unit of
        // it's becomes it\'s.
        webView.evaluateJavascript(
            "javascript:doCreateLineChart('${escapeJsString(chartName)}', '${escapeJsString(chartUnit)}','${
                escapeJsString(jsonStringDtState.value)
            }','${
                escapeJsString(jsonScoreDateState.value)
            }'); ",
            null
        )
    }
}
