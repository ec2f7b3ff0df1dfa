/*
 * When a page load ends, calls the page's doCreateLineChart with a name, a unit, three data
 * strings read from Compose state and the selected history index.
 */
package com.mimenex.cloudService.features.batterypower.view

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State
import org.json.JSONObject

private class BmsHistoryChartClient(
    private val webView: WebView,
    private val name: String,
    private val unit: String,
    private val selectedHistoryIndex: String,
    private val jsonStringDtState: State<String>,
    private val jsonScoreDateStateOne: State<String>,
    private val jsonScoreDateStateTwo: State<String>,
) : WebViewClient() {

    /**
     * The state values are read only here, so later changes reach the chart only when another page
     * load finishes.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Every argument is quoted as a JavaScript string, so the history index also arrives as a
        // string rather than a number.
        webView.evaluateJavascript(
            "javascript:doCreateLineChart(" + JSONObject.quote(name) + "," + JSONObject.quote(unit) + "," +
                    JSONObject.quote(jsonStringDtState.value) + ", " +
                    JSONObject.quote(jsonScoreDateStateOne.value) + "," +
                    JSONObject.quote(jsonScoreDateStateTwo.value) + "," +
                    JSONObject.quote(selectedHistoryIndex) + "); ",
            null
        )
    }

}
