/*
 * Reports the payment status to the web page through returnPayStatus, always passing '1';
 * returnValue is only written to the log.
 */
package com.mimenex.shoppingMall.view

import android.util.Log
import android.webkit.WebView

/**
 * 回传支付状态给网页
 */
class PayStatusReturner(private val webView: WebView, private val returnValue: String) {
    suspend operator fun invoke(){
        webView.evaluateJavascript("javascript:returnPayStatus('1')",null)
        Log.i("zsjpay",returnValue)
    }
}
