/*
 * When the page in the WebView finishes loading, hands the current bar-chart data to the page's
 * doCreateBarChart function.
 */
package com.mimenex.cloudService.features.batterypower.view

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State
import org.json.JSONObject

private class BmsElectricChartClient(
    private val webView: WebView,
    private val jsonScoreDateState: State<String>,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // JSONObject.quote turns the value into an escaped JavaScript string literal; a space is
        // put in front of the data before quoting.
        webView.evaluateJavascript(
            "javascript:doCreateBarChart(" + JSONObject.quote(" " + jsonScoreDateState.value) + "); ",
            null
        )
    }

}
