package com.mimenex.app.iat.view.login

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.mimenex.app.iat.AppScreen
import com.mimenex.app.iat.R
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** The ways into sign-in: a guest's entry in the mall, and the WeChat button of the login page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class LoginEntriesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val data = TemporaryFolder()

    private val app by lazy { AppScreen(compose, data.root) }

    @After
    fun stop() = app.close()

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
