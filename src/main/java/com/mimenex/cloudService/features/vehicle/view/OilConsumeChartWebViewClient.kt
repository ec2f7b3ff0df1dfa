/*
 * Injects chart data after each page load by calling the page's doCreateLineChart.
 */
package com.mimenex.cloudService.features.vehicle.view

import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.State
import org.json.JSONObject

class OilConsumeChartWebViewClient(
    private val webView: WebView,
    private val name: String,
    private val jsonStringState: State<String>,
    private val jsonScoreState: State<String>
) : WebViewClient() {

    // Draws the line chart once the chart page has loaded.
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Each value is escaped as a JavaScript string literal by JSONObject.quote, and the states
        // are read only here. Later state changes reach the chart only on the next page load.
        webView.evaluateJavascript(
            "javascript:doCreateLineChart(${JSONObject.quote(name)},'',${JSONObject.quote(jsonStringState.value)},${
                JSONObject.quote(jsonScoreState.value)
            }); ", null
        )
    }
}
