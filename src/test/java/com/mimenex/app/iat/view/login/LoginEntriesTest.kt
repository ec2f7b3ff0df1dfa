package com.mimenex.app.iat.view.login

import com.mimenex.app.iat.AppScreenTest
import com.mimenex.app.iat.R
import com.mimenex.app.wxapi.WXEntryActivity
import com.mimenex.base.utils.MMKVUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

/** The ways into sign-in: a guest's entry in the mall, and the WeChat button of the login page. */
class LoginEntriesTest : AppScreenTest() {

    /** A guest's tap on a mall entry that needs an account opens the login page (route login_new_page). */
    @Test
    fun guestMallEntryOpensLoginPage() {
        app.start("tab_page")
        app.click(app.string(R.string.mainTab_shopping_mall))
        app.click("互动活动")
        app.waitFor("请输入手机号")
        app.waitFor("微信登录")
    }

    /** 微信登录 hands an auth request to the WeChat SDK (which, with no WeChat app here, refuses it). */
    @Test
    fun wechatButtonSendsAuthRequest() {
        app.start("login_page")
        app.click("微信登录")
        app.waitUntil("no WeChat sendReq") {
            ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.contains("sendReq") }
        }
    }

    /** WeChat's answer to the first of two 微信登录 taps is not taken; the answer to the last one is. */
    @Test
    fun wechatAnswerIsTakenOnlyForTheRequestLastSent() {
        app.start("login_page")
        app.click("微信登录")
        val first = MMKVUtils.getString("WXstate")
        app.settle(600)
        app.click("微信登录")
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        entry.onResp(SendAuth.Resp().apply { code = "code-1"; state = first })
        assertNull(MMKVUtils.getString("WXcode"))
        entry.onResp(SendAuth.Resp().apply { code = "code-2"; state = MMKVUtils.getString("WXstate") })
        assertEquals("code-2", MMKVUtils.getString("WXcode"))
    }

    /** Cancelling in WeChat hands back no code: the answer is read without a stop and no code is stored. */
    @Test
    fun wechatCancelStoresNoCode() {
        app.start("login_page")
        app.click("微信登录")
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
            .onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; state = MMKVUtils.getString("WXstate") })
        assertNull(MMKVUtils.getString("WXcode"))
    }
}
