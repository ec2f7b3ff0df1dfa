/*
 * Turns the page's (type, returnValue) callback into a WebViewTypeAction run. It holds the shared
 * web view, view models, context and dialog states, and builds a fresh action from them on every
 * call. Each call starts its own coroutine in scope, and nothing orders one call's action against
 * another's.
 */
package com.mimenex.shoppingMall.view

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WebViewCallbackLauncher (
    private val scope: CoroutineScope,
    private val webView: WebView,
    private val url: String,
    private val unifyViewModel: ShoppingMallViewModel,
    private val webviewViewMode: ShoppingWebviewViewMode,
    private val context: Context,
    private val ismbrVideoDialog: MutableState<Boolean>,
    private val ismbrPhotoDialog: MutableState<Boolean>

): (String,String) -> Unit {
    override fun invoke(type: String, returnValue: String) {
        // invoke returns at once and the action runs later on scope; if scope is already
        // cancelled, the action never runs.
        scope.launch {
            WebViewTypeAction(
                type = type,
                webView = webView,
                url = url,
                unifyViewModel = unifyViewModel,
                webviewViewMode = webviewViewMode,
                scope = scope,
                returnValue = returnValue,
                context = context,
                ismbrVideoDialog = ismbrVideoDialog,
                ismbrPhotoDialog = ismbrPhotoDialog
            )()
        }
    }
}
