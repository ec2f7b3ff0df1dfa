/*
 * A full-screen in-app browser: a toolbar whose back button pops the nav stack, and an AndroidView
 * that hosts a WebView. The factory turns on JavaScript and sets a plain WebViewClient, so links
 * load inside this view instead of being handed off. Loading the URL is left to the update
 * callback.
 */
package com.mimenex.home.view.browser

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.mimenex.base.webview.rememberWebViewWithLifecycle
import com.mimenex.base.widget.toolbar.XFToolbar

/**
 * 内置浏览器: 标题栏 + 加载 loadUrl 的 WebView
 */
@Composable
fun BrowserPage(navController: NavHostController, pageTitle: String, loadUrl: String) {
    // Obtained once for this composition, so the factory below configures this same instance and
    // the update callback gets it by reference.
    val webView: WebView = rememberWebViewWithLifecycle()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            XFToolbar(titleText = pageTitle, backVisible = true, onBackClick = { navController.navigateUp() })
        },
    ) { innerPadding ->
        AndroidView(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            factory = { webView.apply { webViewClient = WebViewClient(); settings.javaScriptEnabled = true } },
            update = LoadUrlOnWebView(webView, loadUrl)
        )
    }
}
