package com.mimenex.app.iat.view.login

import com.mimenex.app.iat.AppScreenTest
import com.mimenex.app.iat.R
import org.junit.Test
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
}
