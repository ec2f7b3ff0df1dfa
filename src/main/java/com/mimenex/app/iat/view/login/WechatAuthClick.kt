/*
 * Starts WeChat authorization with the userinfo scope through the WeChat Open SDK, creating a new
 * API instance on each tap.
 */
package com.mimenex.app.iat.view.login

import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.mimenex.base.constant.Constant
import com.mimenex.base.utils.MMKVUtils
import java.util.UUID

/**
 * 微信授权登录点击处理。
 *
 * 点击后通过微信 SDK 发起授权请求。
 */
internal object WechatAuthClick : () -> Unit {
    override fun invoke() {
        val api = WXAPIFactory.createWXAPI(Utils.getApp(), Constant.WX_APP_ID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // A fresh random UUID is made on each tap and saved in MMKV under "WXstate" before the
        // request is sent.
        req.state = UUID.randomUUID().toString()
        MMKVUtils.put("WXstate", req.state)
        api.sendReq(req)
    }
}
