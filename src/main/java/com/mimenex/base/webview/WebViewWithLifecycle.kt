/*
 * Callers get one WebView per composition and must not use it after it leaves composition, since
 * it is destroyed then.
 */
package com.mimenex.base.webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * 记住一个跟随页面生命周期的WebView：onResume/onPause 随页面，离开组合时销毁。
 */
@Composable
fun rememberWebViewWithLifecycle(): WebView {
    val context = LocalContext.current
    // Built once with the composition's context and kept across recompositions.
    val webView = remember { WebView(context) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, webView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> webView.onResume()
                Lifecycle.Event.ON_PAUSE -> webView.onPause()
                else -> {}
            }
        }
        lifecycle.addObserver(observer)
        // The observer is removed before destroy, so no resume or pause reaches a destroyed
        // WebView.
        onDispose {
            lifecycle.removeObserver(observer)
            webView.destroy()
        }
    }
    return webView
}
