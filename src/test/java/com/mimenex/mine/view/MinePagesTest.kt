package com.mimenex.mine.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mimenex.app.iat.MainActivity
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.stubs.backend.BackendStandIn
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Pages of the Me tab, started as the program starts them (APP, MainActivity at a deep-link route, real Hilt component). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class MinePagesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val data = TemporaryFolder()

    private lateinit var backend: BackendStandIn
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun startBackend() {
        backend = BackendStandIn(data.root)
        System.setProperty("iat.baseApiUrl", backend.url)
        // the manifest's androidx.startup provider (MMKV and the other initializers), as Android creates it at start
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.mimenex.app.iat.androidx-startup")
        MMKVUtils.put("loginType", 1)
    }

    @After
    fun stopBackend() = backend.close()

    /** Settings opens (it asks for the newest version with the app's own), leads to account & security, and signs out. */
    @Test
    fun settingsOpensItsEntriesAndSignsOut() {
        answer("GET/ESHOP-INTERFACE/app/version/checkVersion", "{}")
        answer("POST/ESHOP-BASE/mimenex/api/loginOut", "null")
        start("tab_page")
        click("Me")
        click("设置")
        waitForRequest("GET /ESHOP-INTERFACE/app/version/checkVersion?versionNo=1.0.1")
        click("账号与安全")
        waitFor("修改密码")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        settle(1000)
        click("退出登录")
        waitForRequest("POST /ESHOP-BASE/mimenex/api/loginOut")
    }

    /** The Me page draws the counts and order badges; the balance tabs ask for their own type; a withdrawal redraws the balance. */
    @Test
    fun mePageCountsAndTheWallet() {
        answer("GET/ESHOP-INTERFACE/app/ec/member/getMbrHomePage",
            """{"mbrNickName":"Li","balanceAmount":"321.75","addressNum":"3","usablePoints":"1234","couponNum":"6"}""")
        answer("GET/ESHOP-INTERFACE/app/ec/order/queryCount", """{"waitPayNum":17}""")
        answer("GET/ESHOP-INTERFACE/ec/memberBalanceWithdraw/getMbrAccountBalance", """{"balanceAmount":"321.75"}""")
        answer("GET/ESHOP-INTERFACE/ec/memberBalanceWithdraw", """{"list":[]}""")
        answer("POST/ESHOP-INTERFACE/ec/memberBalanceWithdraw/saveWithdraw", "\"ok\"")
        start("tab_page")
        click("Me")
        waitFor("1234")
        waitFor("17")
        click("我的余额")
        click("已提现")
        waitForRequest("withdrawType=2&page=1")
        click("待入账")
        waitForRequest("withdrawType=3&page=1")
        click("立即提现")
        click("请输入提现金额")
        compose.onNode(isFocused()).performTextInput("100")
        click("确认")
        waitFor("221.75")
    }

    /** An order action's result message shows; the pay status opens over the list. */
    @Test
    fun orderActionsShowTheirResult() {
        answer("GET/ESHOP-INTERFACE/app/ec/order/list", """{"list":[{"orderId":9001,"orderGroupId":8001,"shopName":"Shop A",
            "buttonShowList":[{"key":"DELETE","text":"删除订单"},{"key":"PAY","text":"支付状态"}]}]}""")
        answer("POST/ESHOP-INTERFACE/app/ec/order/delete", "{}")
        answer("POST/ESHOP-INTERFACE/app/ec/order/queryOrderPayStatus", """{"isPaySuccess":1,"payNo":"PAY-77"}""")
        start("order_page/0")
        click("删除订单")
        click("确定")
        waitFor("删除成功")
        click("支付状态")
        waitFor("支付单号：PAY-77")
        click("确定")
    }

    /** A feedback's detail is asked for once; the add form refuses an empty text with its message. */
    @Test
    fun feedbackDetailOnceAndEmptySubmitRefused() {
        answer("GET/ESHOP-INTERFACE/ec/feedback", """{"list":[{"feedbackId":901,"adviceContent":"Map drifts"}]}""")
        answer("GET/ESHOP-INTERFACE/ec/feedback/901", """{"feedbackId":901,"adviceContent":"Map drifts","replyContent":"Fixed","replyUserId":5}""")
        start("feedback_list_page")
        click("Map drifts")
        waitFor("Fixed")
        settle(1500)
        assertEquals(1, requests().lines().count { it.contains("GET /ESHOP-INTERFACE/ec/feedback/901") })

        scenario.close()
        start("feedback_add_page")
        click("提交")
        waitFor("请输入您的问题或意见~")
    }

    /** The enterprise form's 忘记密码 opens the e-mail reset page. */
    @Test
    fun enterpriseForgotPasswordOpensTheEmailPage() {
        start("login_page")
        click("企业会员")
        click("忘记密码")
        waitFor("申请邮箱")
    }

    /** The settle-in form's brand picker lists the brands, and the picked one becomes the form's brand. */
    @Test
    fun settleInBrandPicker() {
        answer("GET/ESHOP-INTERFACE/ec/shop/info", """{"shopStatus":2}""")
        answer("GET/ESHOP-INTERFACE/ec/brand", """{"list":[{"brandId":"b1","brandName":"Brand One"},{"brandId":"b2","brandName":"Brand Two"}]}""")
        start("merchants_settle_in_page")
        waitFor("*授权品牌")
        // the row lies below the screen: scrolled to with the clock running
        compose.mainClock.autoAdvance = true
        compose.onAllNodes(hasText("*授权品牌"), true)[0].performScrollTo()
        compose.mainClock.autoAdvance = false
        click("*授权品牌")
        click("Brand Two")
        compose.onAllNodes(hasText("确定"), true).onLast().performClick()
        settle(300)
        // the dialog (titled 授权品牌) is closed and the form's brand row shows the pick
        assertEquals(0, compose.onAllNodes(hasText("授权品牌"), true).fetchSemanticsNodes().size)
        waitFor("Brand Two")
    }

    /** A retail coupon opens the goods page with the goods id and type in its address. */
    @Test
    fun retailCouponOpensItsGoodsPage() {
        answer("GET/ESHOP-INTERFACE/ec/couponReceiveInfo",
            """{"list":[{"couponId":41,"couponType":"ORDINARY_COUPON","couponName":"Cut 25","goodsId":4711,"goodsType":"PARTS"}]}""")
        start("my_coupon_page")
        click("去使用")
        settle(1000)
        var url: String? = null
        scenario.onActivity { url = findWebView(it.window.decorView)?.let { web -> shadowOf(web).lastLoadedUrl } }
        assertEquals(WebViewConnect.H5_PARTS_DETAIL + "4711&goodsType=PARTS", url)
    }

    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    private fun start(route: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("iat://com.mimenex.app.iat/$route"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        scenario = ActivityScenario.launch(intent)
        // loading overlays animate without end: the clock moves only in settle()
        compose.mainClock.autoAdvance = false
        settle(300)
    }

    private fun answer(path: String, json: String) =
        File(data.root, "$path.json").apply { parentFile!!.mkdirs() }.writeText("""{"code":200,"msg":"","data":$json}""")

    private fun requests() = File(data.root, "requests.log").let { if (it.exists()) it.readText() else "" }

    private fun waitForRequest(line: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!requests().contains(line)) {
            check(System.currentTimeMillis() < end) { "no request $line in\n${requests()}" }
            settle(50)
        }
    }

    private fun click(text: String) {
        waitFor(text)
        compose.onAllNodes(hasText(text), true)[0].performClick()
        settle(300)
    }

    /** Lets the app's background work and Compose's clock run until a node shows [text] (10 s at most). */
    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (compose.onAllNodes(hasText(text), true).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) {
                "\"$text\" not shown in " + compose.onAllNodes(SemanticsMatcher("any") { true }, true).fetchSemanticsNodes()
                    .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            }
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
