/*
 * Bridges a WebView page to native code, and every @JavascriptInterface method here can be called
 * from page script. The getters answer at once from AccountKeeper, MMKVUtils, the status bar
 * height or the constructor's addrId. Every other method passes a fixed action name and a string
 * payload to oncallback, leaving the host to act on it. Bridge methods run on a WebView thread
 * rather than the main thread, so oncallback must move any UI work itself.
 */
package com.mimenex.app.ui.web

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.maning.mlkitscanner.scan.utils.StatusBarUtil
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.utils.MMKVUtils

/**
 * 供H5调用的原生接口，事件通过 oncallback 回传
 */
class Android2Js(
    val context: Context,
    val addrId: String = "0", val longitude: String = "0",
    val latitude: String = "0", val oncallback: (method: String, data: String) -> Unit
) {

    /**
     * 获取token
     */
    @JavascriptInterface
    fun askToken(): String {
        return AccountKeeper.getToken()
    }

    /**
     * 获取mbrMobile
     */
    @JavascriptInterface
    fun returnMbrMobile(): String {
        // Falls back to an empty string when no user is logged in or the user has no mobile.
        return AccountKeeper.getCurrentUser()?.mbrMobile?:""
    }

    /**
     * 返回状态栏高度的三分之一
     */
    @JavascriptInterface
    fun returnHeight(): Int {
        // Integer division truncates, so an 80 px status bar gives 26.
        return StatusBarUtil.getStatusBarHeight(context) / 3
    }

    /**
     * 返回定位信息
     */
    @JavascriptInterface
    fun returnLocation(): String {
        // A missing key gives the page an empty string, never null.
        return MMKVUtils.getString("positioning") ?: ""
    }

    /**
     * 返回扫码情况
     */
    @JavascriptInterface
    fun returnScanInfo(): String {
        return MMKVUtils.getString("webviewRed") ?: ""
    }

    /**
     * 返回地址id
     */
    @JavascriptInterface
    fun returnAddrId(): String {
        val json = Gson().toJson(
            mapOf(
                "addrId" to addrId,
            )
        )
        // The default addrId "0" means none, so the page gets "{}", while addrId "15" gives
        // {"addrId":"15"}.
        return if (addrId != "0") json else "{}"
    }

    /**
     * 原生返回
     */
    @JavascriptInterface
    fun goback() {
        oncallback.invoke("goback", "")
    }


    /**
     * 定位
     */
    @JavascriptInterface
    fun askLocation() {
        oncallback.invoke("askLocation", "")
    }

    /**
     * 选择地址
     */
    @JavascriptInterface
    fun askToAddress() {
        oncallback.invoke("askToAddress", "")
    }

    /**
     * 上传图片
     */
    @JavascriptInterface
    fun askUploadImg(num: String) {
        Log.i("webupload", num + "===1111")

        // The count reaches the host as the raw string from script, not parsed.
        oncallback.invoke("askUploadImg", num)
    }

    /**
     * 上传视频
     */
    @JavascriptInterface
    fun askUploadVideo() {
        oncallback.invoke("askUploadVideo", "")
    }

    /**
     * 分享
     */
    @JavascriptInterface
    fun askShare(jsonShare: String) {
        oncallback.invoke("askShare", jsonShare)
    }

    /**
     * 跳转h5页面
     */
    @JavascriptInterface
    fun toPath(toPath: String) {
        Log.i("webpath", "1=" + toPath)
        // Stored before the callback fires, so the handler can already read weburl.
        MMKVUtils.put("weburl", toPath)
        oncallback.invoke("toPath", toPath)
    }

    /**
     * 支付
     */
    @JavascriptInterface
    fun askPay(jsonPay: String) {
        oncallback.invoke("askPay", jsonPay)
    }

    /**
     * 全屏页面
     */
    @JavascriptInterface
    fun toFullPage(jsonPay: String) {
        oncallback.invoke("toFullPage", jsonPay)
    }

    /**
     * 非全屏页面
     */
    @JavascriptInterface
    fun toNotFullPage(jsonPay: String) {
        oncallback.invoke("toNotFullPage", jsonPay)
    }

    /** 地图导航 */
    @JavascriptInterface
    fun goNavPage(jsonPay: String) {
        oncallback.invoke("goNavPage", jsonPay)
    }

    /**
     * Passes the phone number unchanged as the askCall payload.
     */
    @JavascriptInterface
    fun askCall(tel: String) {
        oncallback.invoke("askCall", tel)
    }

    /**
     * 跳转消息
     */
    @JavascriptInterface
    fun askToMessage() {
        oncallback.invoke("askToMessage", "")
    }

    /**
     * 去开票
     */
    @JavascriptInterface
    fun goInvoice() {
        oncallback.invoke("goInvoice", "")
    }

    /**
     * 去订单列表
     */
    @JavascriptInterface
    fun toOrderList(num: String) {
        oncallback.invoke("toOrderList", num)
    }


}
