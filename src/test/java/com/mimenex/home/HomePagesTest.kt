package com.mimenex.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mimenex.app.iat.MainActivity
import com.mimenex.stubs.backend.BackendStandIn
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Home pages through APP and MainActivity (real Hilt component), opened at their deep-link routes, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class HomePagesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val data = TemporaryFolder()

    private var backend: BackendStandIn? = null
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun stopBackend() {
        backend?.close()
    }

    private fun start(route: String) {
        backend = BackendStandIn(data.root).also { System.setProperty("iat.baseApiUrl", it.url) }
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.mimenex.app.iat.androidx-startup")
        scenario = ActivityScenario.launch(Intent(Intent.ACTION_VIEW, Uri.parse("iat://com.mimenex.app.iat/$route"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
    }

    @Test
    fun newsListShowsTheAnsweredItems() {
        answer("GET", "at/v1/information/tmInformation/list",
            """[{"id":"N1","infoTitle":"春季保养讲堂","likeCount":3},{"id":"N2","infoTitle":"冬季启动指南","likeCount":5}]""")
        start("home_inquiry_publication_list_page")
        waitFor("春季保养讲堂")
        waitFor("冬季启动指南")
    }

    /** SPN, FMI and language go into the query; the faults show under their ECU and one opens its detail. */
    @Test
    fun faultCodeLookupShowsTheFaultsAndOpensTheDetail() {
        answer("POST", "at/v1/engins/queryByFault",
            """[{"ecuType":"EDC17","hitchCode":"SPN 3251 FMI 0","hitchDescribe":"压差过高","failureReason":"DPF堵塞"}]""")
        start("home_fault_code_page")
        click("请输入")
        compose.onNode(isFocused()).performTextInput("3251")
        click("请输入")
        compose.onNode(isFocused()).performTextInput("0")
        click("English")
        click("查询")
        waitFor("压差过高", substring = true)
        assertTrue(requests(), requests().contains(""""spnCode":"3251","fmiCode":"0","language":"en""""))

        click("压差过高", substring = true)
        waitFor("DPF堵塞")
    }

    /** The manual's URL reaches the viewer whole; the settings page shows the engine; an empty SMS code leaves no overlay. */
    @Test
    fun myEngineOpensTheWholeManualUrlAndTheSettingsDetails() {
        answer("POST", "at/v1/engins/queryMyEngines",
            """[{"engineId":"E1","engineCode":"WCP1","carNum":"LZZVIN0001","plateNumber":"鲁A12345","isFirst":1,"bindingType":0}]""")
        answer("GET", "at/v1/engins/getMaintenanceManualByEngineCode/WCP1", "\"http://127.0.0.1:1/m.pdf?engine=WCP1&lang=zh\"")
        start("home_my_engine_page")
        click("保养手册")
        waitFor("保养手册预览")
        var url: String? = null
        scenario.onActivity { url = shadowOf(webView(it.window.decorView)).lastLoadedUrl }
        assertEquals("file:///android_asset/pdf/index.html?http://127.0.0.1:1/m.pdf?engine=WCP1&lang=zh", url)

        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click("设置")
        waitFor("LZZVIN0001")
        waitFor("鲁A12345")
        click("解绑发动机")
        click("确定")
        settle(1000)
        assertEquals(0, compose.onAllNodes(hasText("解绑发动机中", substring = true), true).fetchSemanticsNodes().size)
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    private fun answer(method: String, path: String, json: String) =
        File(data.root, "$method/WOAT-MIMENEX/$path.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"code":200,"msg":"","data":$json}""")

    private fun requests() = File(data.root, "requests.log").readText()

    private fun click(text: String, substring: Boolean = false) {
        waitFor(text, substring)
        compose.onAllNodes(hasText(text, substring), true)[0].performClick()
        settle(300)
    }

    /** Lets the app's background work and Compose's clock run until [text] shows (10 s at most). */
    private fun waitFor(text: String, substring: Boolean = false) {
        val end = System.currentTimeMillis() + 10_000
        while (compose.onAllNodes(hasText(text, substring), true).fetchSemanticsNodes().isEmpty()) {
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
