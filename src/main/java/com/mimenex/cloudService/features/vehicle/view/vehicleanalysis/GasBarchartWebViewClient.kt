/*
 * Draws a bar chart once the page loads: the client escapes the state's current string and passes
 * it with the flag to the page's doCreateBarChart script.
 */
package com.mimenex.cloudService.features.vehicle.view.vehicleanalysis

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.State

internal class GasBarchartWebViewClient(
    private val webView: WebView,
    private val flag: Int,
    private val jsonStringDateState: State<String>
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // State is read at page finish, not at construction; the null callback discards the script
        // result.
        webView.evaluateJavascript(
            "javascript:doCreateBarChart('$flag' ,'${escapeJsString(jsonStringDateState.value)}'); ",
            null
        )
    }
}

/** Escapes text for use inside a single-quoted JavaScript string literal. */
internal fun escapeJsString(text: String): String = text
    .replace("\\", "\\\\")
    .replace("'", "\\'")
    .replace("\n", "\\n")
    .replace("\r", "\\r")
