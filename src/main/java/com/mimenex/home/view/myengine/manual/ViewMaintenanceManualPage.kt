/*
 * Shows a maintenance-manual PDF inside a Scaffold with a back toolbar, which navigates up. The
 * WebView is configured once in the AndroidView factory. The update block then loads the bundled
 * asset page pdf/index.html, passing pdfPath as its raw query string, so that page is what renders
 * the document.
 */
package com.mimenex.home.view.myengine.manual

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.base.widget.toolbar.XFToolbar

@Composable
fun ViewMaintenanceManualPage(navHostController: NavHostController, pdfPath: String) {
    // The same WebView instance is reused by the factory and update lambdas below.
    val webView: WebView = rememberWebViewWithLifecycle()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            XFToolbar(
                title = "保养手册预览",
                showBack = true,
                backgroundColor = Color(0xFFF4F5F7),
                onBackClick = { navHostController.navigateUp() },
            )
        },
    ) { innerpadding ->

        AndroidView(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerpadding),
            factory = {
                webView.apply {
                    // Makes the WebView fill the AndroidView, which itself fills the padded
                    // content area.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Setting a WebViewClient keeps page navigations inside this WebView instead
                    // of handing them to another app.
                    webViewClient = WebViewClient()
                    // JavaScript and the file-access flags let the local asset page run its script
                    // and read file URLs, including the path given in the query. Built-in zoom
                    // enables pinch zooming.
                    with(settings) {
                        javaScriptEnabled = true
                        allowFileAccess = true
                        allowFileAccessFromFileURLs = true
                        allowUniversalAccessFromFileURLs = true
                        builtInZoomControls = true
                        defaultTextEncodingName = "utf-8"
                    }
                }
            },
            update = {
                webView.loadUrl("file:///android_asset/pdf/index.html?$pdfPath")
            }
        )

    }
}
