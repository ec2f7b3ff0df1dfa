/*
 * Maps a command name from the web page to an app action: dialing a number, navigating to a native
 * route or another web view page, stepping back through web history, or handing share, upload and
 * payment requests to helper functions. Each instance is built for one command and run once
 * through invoke. type picks the when branch, and returnValue carries that branch's argument, such
 * as the phone number or page path. A type that matches no constant falls through every branch and
 * does nothing. The two dialog states are passed only to the upload helpers.
 */
package com.mimenex.shoppingMall.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.shoppingMall.navigation.DestShoppingMall
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import com.mimenex.shoppingMall.viewmodel.ShoppingWebviewViewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WebViewTypeAction(
    private val type: String,
    private val webView: WebView,
    private val url: String,
    private val unifyViewModel: ShoppingMallViewModel,
    private val webviewViewMode: ShoppingWebviewViewMode,
    private val scope: CoroutineScope,
    private val returnValue: String,
    private val context: Context,
    private val ismbrVideoDialog: MutableState<Boolean>,
    private val ismbrPhotoDialog: MutableState<Boolean>
){
    /**
     * These are the command names the page sends as type; matching is exact and case-sensitive, so
     * "goback" and "goBack" differ.
     */
    companion object {
        private const val ACTION_GO_INVOICE = "goInvoice"
        private const val ACTION_ASK_UPLOAD_VIDEO = "askUploadVideo"

        private const val ACTION_ASK_LOCATION = "askLocation"
        private const val ACTION_ASK_UPLOAD_IMG = "askUploadImg"

        private const val ACTION_ASK_PAY = "askPay"

        private const val ACTION_GOBACK = "goback"

        private const val ACTION_ASK_TO_ADDRESS = "askToAddress"

        private const val ACTION_TO_ORDER_LIST = "toOrderList"

        private const val ACTION_ASK_CALL = "askCall"

        private const val ACTION_ASK_SHARE = "askShare"

        private const val ACTION_ASK_TO_MESSAGE = "askToMessage"
        private const val ACTION_TO_NOT_FULL_PAGE = "toNotFullPage"

        private const val ACTION_GO_NAV_PAGE = "goNavPage"
    }
    /**
     * The share, upload and payment branches launch a separate coroutine on scope, so invoke
     * returns before that work finishes.
     */
    suspend operator fun invoke() {
        when(type) {
            ACTION_ASK_CALL -> {
                // ACTION_DIAL opens the dialer with returnValue filled in but does not place the
                // call; FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                // Activity.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$returnValue"))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            ACTION_ASK_SHARE -> {
                scope.launch {
                    askShare(returnValue)
                }

            }

            ACTION_GO_INVOICE -> {
                unifyViewModel.navigateTo(
                    "add_invoice_header_page/{invoiceMode}?invoiceMode=null"
                )
            }

            ACTION_ASK_UPLOAD_VIDEO -> {
                scope.launch {
                    askUploadVideo(webviewViewMode, ismbrVideoDialog)
                }
            }
            ACTION_ASK_LOCATION -> {
                // This only records the request on the view model; the branch starts nothing
                // itself.
                webviewViewMode.isaskLocation = true

            }
            ACTION_ASK_UPLOAD_IMG -> {
                scope.launch {
                    askUploadImg(webviewViewMode, ismbrPhotoDialog)
                }
            }
            ACTION_ASK_PAY -> {
                scope.launch {
                    askPay(webView, returnValue)

                }
            }
            ACTION_GOBACK -> {
                // Same logic as WebViewBackPressCallback: step back in web history first, and only
                // when none is left call cleanCookie for url and navigate up.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    cleanCookie(url)
                    unifyViewModel.navigateUp()
                }
            }


            ACTION_ASK_TO_ADDRESS -> {
                // These are fixed route strings; type=1 here and type=0 for the order list reach
                // their destinations as written.
                unifyViewModel.navigateTo(
                    route = "address_manage_page/{type}?type=1"
                )
            }

            ACTION_TO_ORDER_LIST -> {
                unifyViewModel.navigateTo(
                    route = "order_page/{type}?type=0"
                )
            }

            ACTION_ASK_TO_MESSAGE -> {
                unifyViewModel.navigateTo(
                    route = "me_message_page"
                )
            }

            // toNotFullPage and goNavPage build the same route. returnValue is a path appended to
            // BASE_H5_URL, e.g. "/cart" gives "?url=" followed by the encoded BASE_H5_URL + "/cart".
            ACTION_TO_NOT_FULL_PAGE -> {
                unifyViewModel.navigateTo(
                    route = DestShoppingMall.ShoppingWebView.route + "?url=${Uri.encode(WebViewConnect.BASE_H5_URL + returnValue)}"
                )
            }

            ACTION_GO_NAV_PAGE -> {
                unifyViewModel.navigateTo(
                    route = DestShoppingMall.ShoppingWebView.route + "?url=${Uri.encode(WebViewConnect.BASE_H5_URL + returnValue)}"
                )
            }
        }
    }
}
