package com.mimenex.app.iat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mimenex.base.keeper.AccountKeeper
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

/**
 * Pages that stopped the app as a whole: the settings page (the manifest's versionName), a page with a
 * VideoPlayer (media3-session) and a deep link whose route has query arguments; APP and MainActivity
 * started as the program starts them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class OpenPagesTest {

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
        AccountKeeper.clearToken()
    }

    @After
    fun stopBackend() {
        scenario.close()
        backend.close()
    }

    /** A member who signed in before: splash, tab page, 我的, 设置; the page asks for updates with the manifest's version. */
    @Test
    fun settingsPageChecksTheAppVersion() {
        answer("GET/ESHOP-INTERFACE/app/version/checkVersion", """{"code":200,"msg":"","data":{"url1":"https://example.test/iat.apk"}}""")
        // what a code sign-in leaves stored
        MMKVUtils.put("AgreedPrivacyAgreement", true)
        MMKVUtils.put("loginType", 1)
        AccountKeeper.recordToken("t-7")
        start(null)
        click(string(R.string.mainTab_me))
        click("设置")
        waitFor("版本更新")
        waitForRequest("GET /ESHOP-INTERFACE/app/version/checkVersion?versionNo=1.0.1 ")
    }

    /** The scanner's submitted page plays its video (compose-video's VideoPlayer). */
    @Test
    fun scannerSubmittedPageShowsItsVideo() {
        start("home_scanner_forms_submitted_page/{\"engineCode\":\"WCP66660001\",\"isRoadwayStatus\":true,\"isRenderAllElements\":true}")
        waitFor("视频名称")
        waitForRequest("GET /WOAT-MIMENEX/at/v1/engins/getMaintenanceManualByEngineCode/WCP66660001")
    }

    /** A route with query arguments opens from iat://com.mimenex.app.iat/<route>, its arguments decoded. */
    @Test
    fun deepLinkWithQueryOpensTheBrowserPage() {
        start("home_browser_page?pageTitle=%E6%9C%8D%E5%8A%A1%E8%AF%B4%E6%98%8E&loadUrl=https%3A%2F%2Fexample.test%2Fa%3Fb%3D1%26c%3D2")
        waitFor("服务说明")
        scenario.onActivity {
            assertEquals("https://example.test/a?b=1&c=2", shadowOf(webView(it.window.decorView)).lastLoadedUrl)
        }
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    private fun start(route: String?) {
        val intent = Intent(Intent.ACTION_MAIN).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        route?.let { intent.setAction(Intent.ACTION_VIEW).data = Uri.parse("iat://com.mimenex.app.iat/$it") }
        scenario = ActivityScenario.launch(intent)
    }

    private fun string(id: Int): String = ApplicationProvider.getApplicationContext<Context>().getString(id)

    private fun answer(path: String, json: String) =
        File(data.root, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    private fun click(text: String) {
        waitFor(text)
        compose.onAllNodes(hasText(text), true)[0].performClick()
        settle(300)
    }

    private fun waitForRequest(line: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!File(data.root, "requests.log").let { it.exists() && it.readText().contains(line) }) {
            check(System.currentTimeMillis() < end) { "no request $line" }
            settle(50)
        }
    }

    /** Lets the app's background work and Compose's clock run until [text] shows (10 s at most). */
    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (compose.onAllNodes(hasText(text), true).fetchSemanticsNodes().isEmpty()) {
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
