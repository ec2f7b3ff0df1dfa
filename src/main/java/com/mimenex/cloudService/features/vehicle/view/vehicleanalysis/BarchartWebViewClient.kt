/*
 * Draws a bar chart inside a WebView once its page has loaded. It calls the page's
 * doCreateBarChart function with the flag and the current JSON text from the Compose state,
 * passing both as single-quoted string arguments.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State

class BarchartWebViewClient(
    val webView: WebView,
    private val flag: Int,
    private val jsonStringDateState: State<String>
)
    : WebViewClient(){
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The state is read only when a page finishes loading, so this client sends the value held
        // at that moment and nothing for later changes.
        webView.evaluateJavascript(
            "javascript:" + "doCreateBarChart" + "('" + flag + "' ,'" + escapeJsString(jsonStringDateState.value) + "'); ",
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
