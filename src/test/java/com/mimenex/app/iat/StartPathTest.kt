package com.mimenex.app.iat

import com.mimenex.base.keeper.AccountKeeper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** APP and MainActivity started as the program starts them (real Hilt component), against the backend stand-in. */
class StartPathTest : AppScreenTest() {

    @Before
    fun startApp() {
        app.answer("GET/ESHOP-INTERFACE/ec/privacyAgremmentLog/getNewestPrivacyAgremmentForLogin",
            """{"code":200,"msg":"","data":{"agreementContent":"<p>Agreement text</p>"}}""")
        app.answer("POST/ESHOP-BASE/mimenex/api/sendVerifyCodesCheckMobile", """{"code":200,"msg":"","data":"ok"}""")
        app.answer("POST/ESHOP-BASE/mimenex/api/login",
            """{"code":200,"msg":"","data":{"userId":"7","token":"t-7","mbrId":"7","mbrMobile":"13800000000","mbrType":1}}""")
        app.start(null)
        app.click("开始使用")
        app.waitFor("请输入手机号")
    }

    /** Splash, privacy agreement, the login page's rules (empty phone, missing code), SMS code, sign-in, the five tabs. */
    @Test
    fun splashThenSmsCodeSignIn() {
        app.click(app.string(R.string.signIn_doSignIn))
        app.waitFor("请先输入手机号")
        app.type("请输入手机号", "13800000000")
        compose.mainClock.advanceTimeBy(5000)
        app.click(app.string(R.string.signIn_doSignIn))
        app.waitFor("请输入验证码", 2)
        compose.mainClock.advanceTimeBy(5000)
        app.click("获取验证码")
        app.waitFor("秒后重试", substring = true)
        app.type("请输入验证码", "123456")
        app.click(app.string(R.string.signIn_doSignIn))
        app.waitUntil("not signed in") { AccountKeeper.getToken() == "t-7" }
        assertEquals("t-7", AccountKeeper.getToken())
        assertTrue(app.requests().contains("POST /ESHOP-BASE/mimenex/api/sendVerifyCodesCheckMobile"))

        // the tab page: each of its five tabs shows on a click
        app.waitFor("我的发动机")
        app.click(app.string(R.string.mainTab_cloud_service))
        app.waitFor("油耗排行")
        app.click(app.string(R.string.mainTab_shopping_mall))
        app.waitFor("积分商城")
        app.click(app.string(R.string.mainTab_anti_counterfeiting_code))
        app.waitForRequest("GET /ESHOP-INTERFACE/sc/approvalRelation/checkAuthority")
        app.click(app.string(R.string.mainTab_me))
        app.waitFor("我的订单")
        app.waitForRequest("GET /ESHOP-INTERFACE/app/ec/member/getMbrHomePage")
    }
}
