package com.mimenex.app.iat

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.stubs.backend.BackendStandIn
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** APP and MainActivity started as the program starts them (real Hilt component), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class StartPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        answer("GET/ESHOP-INTERFACE/ec/privacyAgremmentLog/getNewestPrivacyAgremmentForLogin",
            """{"code":200,"msg":"","data":{"agreementContent":"<p>Agreement text</p>"}}""")
        answer("POST/ESHOP-BASE/mimenex/api/sendVerifyCodesCheckMobile", """{"code":200,"msg":"","data":"ok"}""")
        answer("POST/ESHOP-BASE/mimenex/api/login",
            """{"code":200,"msg":"","data":{"userId":"7","token":"t-7","mbrId":"7","mbrMobile":"13800000000","mbrType":1}}""")
        backend = BackendStandIn(data.root)
        System.setProperty("iat.baseApiUrl", backend.url)
        AccountKeeper.clearToken()
        // the manifest's androidx.startup provider (MMKV and the other initializers), as Android creates it at start
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.mimenex.app.iat.androidx-startup")
        ActivityScenario.launch<MainActivity>(
            Intent(Intent.ACTION_MAIN).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        )
        click("开始使用")
        waitFor("请输入手机号")
    }

    @After
    fun stopBackend() = backend.close()

    /** Splash, privacy agreement, the login page's rules (empty phone, missing code), SMS code, sign-in, the five tabs. */
    @Test
    fun splashThenSmsCodeSignIn() {
        click(string(R.string.signIn_doSignIn))
        waitFor("请先输入手机号")
        type("请输入手机号", "13800000000")
        compose.mainClock.advanceTimeBy(5000)
        click(string(R.string.signIn_doSignIn))
        waitFor("请输入验证码", 2)
        compose.mainClock.advanceTimeBy(5000)
        click("获取验证码")
        waitFor("秒后重试", substring = true)
        type("请输入验证码", "123456")
        click(string(R.string.signIn_doSignIn))
        val end = System.currentTimeMillis() + 10_000
        while (AccountKeeper.getToken() != "t-7" && System.currentTimeMillis() < end) {
            settle(25)
        }
        assertEquals("t-7", AccountKeeper.getToken())
        assertTrue(File(data.root, "requests.log").readText().contains("POST /ESHOP-BASE/mimenex/api/sendVerifyCodesCheckMobile"))

        // the tab page: each of its five tabs shows on a click
        waitFor("我的发动机")
        click(string(R.string.mainTab_cloud_service))
        waitFor("油耗排行")
        click(string(R.string.mainTab_shopping_mall))
        waitFor("积分商城")
        click(string(R.string.mainTab_anti_counterfeiting_code))
        waitForRequest("GET /ESHOP-INTERFACE/sc/approvalRelation/checkAuthority")
        click(string(R.string.mainTab_me))
        waitFor("我的订单")
        waitForRequest("GET /ESHOP-INTERFACE/app/ec/member/getMbrHomePage")
    }

    private fun waitForRequest(line: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!File(data.root, "requests.log").readText().contains(line)) {
            check(System.currentTimeMillis() < end) { "no request $line" }
            settle(50)
        }
    }

    private fun string(id: Int): String = ApplicationProvider.getApplicationContext<android.content.Context>().getString(id)

    private fun answer(path: String, json: String) =
        File(data.root, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    private fun type(field: String, text: String) {
        click(field)
        compose.onNode(isFocused()).performTextInput(text)
    }

    private fun click(text: String) {
        waitFor(text)
        compose.onAllNodes(hasText(text), true)[0].performClick()
        settle(300)
    }

    /** Lets the app's background work and Compose's clock run until [count] nodes show [text] (10 s at most). */
    private fun waitFor(text: String, count: Int = 1, substring: Boolean = false) {
        val end = System.currentTimeMillis() + 10_000
        while (compose.onAllNodes(hasText(text, substring), true).fetchSemanticsNodes().size < count) {
            check(System.currentTimeMillis() < end) { "\"$text\" not shown" }
            settle(50)
        }
    }

    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS)
            compose.mainClock.advanceTimeBy(25)
            compose.waitForIdle()
        } while (System.currentTimeMillis() < end)
    }
}
