/*
 * Makes the same doCreateLineChart call as the history chart client, but with five arguments and
 * no selected index: name, unit and three strings held in Compose state.
 */
package com.mimenex.cloudService.features.batterypower.view

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State
import org.json.JSONObject

private class BmsWorkingTimeChartClient(
    private val webView: WebView,
    private val name: String,
    private val unit: String,
    private val jsonStringDtState: State<String>,
    private val jsonScoreDateStateOne: State<String>,
    private val jsonScoreDateStateTwo: State<String>,
) : WebViewClient() {

    /**
     * State values are read at the moment loading ends, not when the client is built.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Quoting escapes each value into a JavaScript string literal.
        webView.evaluateJavascript(
            "javascript:doCreateLineChart(" + JSONObject.quote(name) + "," + JSONObject.quote(unit) + "," +
                    JSONObject.quote(jsonStringDtState.value) + ", " +
                    JSONObject.quote(jsonScoreDateStateOne.value) + "," +
                    JSONObject.quote(jsonScoreDateStateTwo.value) + "); ",
            null
        )
    }

}
