/*
 * Prepares a supplied WebView for the line chart, mirroring the bar-chart factory but wiring the
 * line-chart client with the name, unit and two data states.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.State

internal class GasLineChartWebViewFactory(
    private val webView: WebView,
    private val chartName: String,
    private val chartUnit: String,
    private val jsonStringDtState: State<String>,
    private val jsonScoreDateState: State<String>
) : (Context) -> WebView {

    override fun invoke(context: Context): WebView {
        // JavaScript is enabled before loading so the page's scripts and the later injected call
        // can run.
        webView.settings.javaScriptEnabled = true
        webView.loadUrl("file:///android_asset/echarts/carReportInfo.html")
        webView.webViewClient = GasLineChartWebViewClient(
            webView = webView,
            chartName = chartName,
            chartUnit = chartUnit,
            jsonStringDtState = jsonStringDtState,
            jsonScoreDateState = jsonScoreDateState
        )
        return webView
    }
}
