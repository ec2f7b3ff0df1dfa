/*
 * After the chart page loads, passes the JSON to its doCreateBarChart function.
 */
package com.mimenex.cloudService.features.vehicle.view

import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

internal class PercentSpeedChartWebViewClient internal constructor(
    private val webView: WebView, private val jsonString: String
) : WebViewClient() {

    /**
     * JSONObject.quote wraps the text in double quotes and escapes inner quotes, so {"a":1} is
     * passed as "{\"a\":1}"; the call's result is discarded.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The data is passed as an escaped JS string literal
        webView.evaluateJavascript("javascript:doCreateBarChart('0', ${JSONObject.quote(jsonString)}); ",
            null)
    }

}
