package com.mimenex.app.iat

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.stubs.backend.BackendStandIn
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: APP and MainActivity started as the program starts them (real Hilt component), at a deep-link route
 * or from the launcher, as a guest unless the test signs in first, against the backend stand-in answering from [data].
 * Close it after each test: it closes the activity and the stand-in.
 */
class AppScreen(private val compose: ComposeTestRule, private val data: File) : AutoCloseable {

    private var backend: BackendStandIn? = null
    private var started: ActivityScenario<MainActivity>? = null
    private val scenario get() = started!!

    init {
        // the manifest's androidx.startup provider (MMKV and the other initializers), as Android creates it at start
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.mimenex.app.iat.androidx-startup")
        AccountKeeper.clearToken()
    }

    fun answer(path: String, json: String) =
        File(data, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    /** Starts at iat://com.mimenex.app.iat/[route], or as the launcher starts the app when [route] is null. */
    fun start(route: String?) {
        backend = BackendStandIn(data).also { System.setProperty("iat.baseApiUrl", it.url) }
        val intent = Intent(Intent.ACTION_MAIN).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        route?.let { intent.setAction(Intent.ACTION_VIEW).data = Uri.parse("iat://com.mimenex.app.iat/$it") }
        started = ActivityScenario.launch(intent)
        settle(300)
    }

    override fun close() {
        started?.close()
        backend?.close()
    }

    fun string(id: Int): String = ApplicationProvider.getApplicationContext<android.content.Context>().getString(id)

    fun requests() = File(data, "requests.log").let { if (it.exists()) it.readText() else "" }

    fun back() = scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** Destroys and recreates the activity, as a rotation does. */
    fun recreate() = scenario.recreate().also { settle(300) }

    /** The URL that the page's WebView loaded last. */
    fun loadedUrl(): String? {
        var url: String? = null
        scenario.onActivity { url = shadowOf(webView(it.window.decorView)).lastLoadedUrl }
        return url
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    fun click(text: String, substring: Boolean = false) = click(hasText(text, substring))

    fun click(matcher: SemanticsMatcher) {
        waitFor(matcher)
        compose.onAllNodes(matcher, true)[0].performClick()
        settle(300)
    }

    fun type(field: String, text: String) {
        click(field)
        compose.onNode(isFocused()).performTextInput(text)
    }

    fun shows(text: String) = compose.onAllNodes(hasText(text), true).fetchSemanticsNodes().isNotEmpty()

    /** Lets the app's background work and the clocks run until [count] nodes show [text] (10 s at most). */
    fun waitFor(text: String, count: Int = 1, substring: Boolean = false) = waitFor(hasText(text, substring), count)

    fun waitFor(matcher: SemanticsMatcher, count: Int = 1) =
        waitUntil("${matcher.description} not shown") { compose.onAllNodes(matcher, true).fetchSemanticsNodes().size >= count }

    fun waitForRequest(line: String, times: Int = 1) =
        waitUntil({ "no request $line in ${requests()}" }) { requests().split(line).size - 1 >= times }

    fun waitUntil(failure: String, condition: () -> Boolean) = waitUntil({ failure }, condition)

    /** Settles until [condition] holds; fails after 10 s, of the fake clocks and so of real time too. */
    private fun waitUntil(failure: () -> String, condition: () -> Boolean) {
        var waited = 0
        while (!condition()) {
            check(waited < 10_000, failure)
            settle(50)
            waited += 50
        }
    }

    /**
     * Runs the main looper and Compose's clock [millis] ahead in 25 ms steps, whatever the machine's load, each step
     * also giving 25 ms of real time to the backend stand-in's answers and OkHttp's threads.
     */
    fun settle(millis: Long) = repeat(((millis + 24) / 25).toInt().coerceAtLeast(1)) {
        Thread.sleep(25)
        shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS)
        compose.mainClock.advanceTimeBy(25)
        compose.waitForIdle()
    }
}
