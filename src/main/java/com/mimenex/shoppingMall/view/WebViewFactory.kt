/*
 * Prepares an existing WebView for an H5 shopping page and returns it from a (Context) -> WebView
 * function, using the constructor's context rather than the argument. It enables JavaScript, DOM
 * storage and related settings, registers a bridge named Android2Js, loads url, and installs a
 * client that records the title and clears the loading flag when a page finishes. The bridge hands
 * each action string and its params from the page to a callback. That callback launches a
 * coroutine on scope and dispatches to navigation, the dialer, view-model flags, or the upload and
 * pay helpers.
 */
package com.mimenex.shoppingMall.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.MutableState

import com.mimenex.app.ui.web.Android2Js
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WebViewFactory(private val webView: WebView,
                     private val webviewViewMode: ShoppingWebviewViewMode,
                     private val context: Context,
                     private val url: String,
                     private val scope: CoroutineScope,
                     private val unifyViewModel: ShoppingMallViewModel,
                     private val ismbrVideoDialog: MutableState<Boolean>,
                     private val ismbrPhotoDialog: MutableState<Boolean>) :
    (Context) -> WebView {

    override fun invoke(viewContext: Context): WebView {
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        webSettings.allowFileAccess = true
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT  //设置缓存
        webSettings.setSupportZoom(false)  //设置是否支持变焦
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.blockNetworkImage = false
        webSettings.loadsImagesAutomatically = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true
        webSettings.setSupportMultipleWindows(true)
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setGeolocationEnabled(true)
        //允许混合内容（HTTP & HTTPS）
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8" //设置编码格式

        webView?.fitsSystemWindows = true
        webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Address and coordinates are read once per invoke and passed to the bridge, so later
        // changes in the view model don't reach it.
        var addr = webviewViewMode.addrId
        var lat = webviewViewMode.latitude
        var lng = webviewViewMode.longitude
        webView.addJavascriptInterface(
            Android2Js(context, addr ?: "0", lng ?: "0", lat ?: "") { action, params ->
                scope.launch {
                    // Actions not listed here are ignored, since this when has no else branch.
                    when (action) {
                        "askPay" -> {
                            scope.launch {
                               askPay(webView, params)
                            }
                        }

                        "askCall" -> {
                            // ACTION_DIAL only opens the dialer with params as the number; the
                            // user still places the call.
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$params"))
                            // Needed because context may not be an Activity, and starting an
                            // activity from a non-Activity context requires a new task.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK // 加上flag
                            context.startActivity(intent);
                        }

                        "askToAddress" -> unifyViewModel.navigateTo(
                            "address_manage_page/{type}?type=1"
                        ) //地址

                        "askToMessage" -> unifyViewModel.navigateTo("me_message_page")//消息
                        "toOrderList" -> unifyViewModel.navigateTo(
                            "order_page/{type}?type=0"
                        ) //销售订单
                        "askLocation" -> {
                            // Only sets the flag; nothing is sent back to the page here.
                            webviewViewMode.isaskLocation = true
                        }

                        "askShare" -> {
                            scope.launch { askShare(params) }
                        }

                        "toFullPage" -> {
                            // params is a path under BASE_H5_URL; the full URL is encoded so its
                            // slashes, ? and & stay inside the single url query value of the
                            // route.
                            unifyViewModel.navigateTo(DestShoppingMall.ShoppingScreenThroughWebView.route + "?url=" + Uri.encode(WebViewConnect.BASE_H5_URL + params))
                        }

                        "goInvoice" -> {
                            unifyViewModel.navigateTo("add_invoice_header_page/{invoiceMode}?invoiceMode=null")
                        }
                        "askUploadVideo" -> {
                            // Each upload action gets its own dialog state: the video one here,
                            // the photo one below.
                            scope.launch { askUploadVideo(webviewViewMode, ismbrVideoDialog) }

                        }
                        "askUploadImg"->{
                            scope.launch {
                                askUploadImg(webviewViewMode, ismbrPhotoDialog)
                            }
                        }

                        "goback" -> {
                            // Back first walks the web history; only when none is left are cookies
                            // for the constructor's url cleared and the screen left.
                            if (webView.canGoBack()) {
                                webView.goBack()
                            } else {
                                cleanCookie(url)
                                unifyViewModel.navigateUp()

                            }
                        }


                    }
                }
            },
            "Android2Js"
        )

        webView.loadUrl(url)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.v("zsjwebview", "加载成功" + url)
                webviewViewMode.webTitle = view?.title ?: ""
                // Turns off the loading flag that the upload callbacks also set to true.
                webviewViewMode.isCustomLoading.value = false
            }
        }
        // Returns the same instance given to the constructor, so every call configures and returns
        // one WebView.
        return webView
    }


}
