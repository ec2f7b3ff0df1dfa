package com.mimenex.app.iat.view.login

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mimenex.app.iat.MainActivity
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.stubs.backend.BackendStandIn
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: APP and MainActivity started as the program starts them (real Hilt component) at a deep-link route,
 * as a guest, against the backend stand-in answering from [data].
 */
class AppScreen(private val compose: ComposeTestRule, private val data: File) : AutoCloseable {

    private var backend: BackendStandIn? = null

    fun answer(path: String, json: String) =
        File(data, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    fun start(route: String) {
        backend = BackendStandIn(data)
        System.setProperty("iat.baseApiUrl", backend!!.url)
        AccountKeeper.clearToken()
        // the manifest's androidx.startup provider (MMKV and the other initializers), as Android creates it at start
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.mimenex.app.iat.androidx-startup")
        ActivityScenario.launch<MainActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("iat://com.mimenex.app.iat/$route"))
                .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        )
        settle(300)
    }

    override fun close() {
        backend?.close()
    }

    fun click(text: String) {
        waitFor(text)
        compose.onAllNodes(hasText(text), true)[0].performClick()
        settle(600)
    }

    fun shows(text: String) = compose.onAllNodes(hasText(text), true).fetchSemanticsNodes().isNotEmpty()

    /** Lets the app's background work and Compose's clock run until [text] shows (10 s at most). */
    fun waitFor(text: String) = waitUntil("\"$text\" not shown") { shows(text) }

    fun waitForRequest(line: String) =
        waitUntil("no request $line") { File(data, "requests.log").let { it.exists() && it.readText().contains(line) } }

    fun waitUntil(failure: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { failure }
            settle(50)
        }
    }

    fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS)
            compose.mainClock.advanceTimeBy(25)
            compose.waitForIdle()
        } while (System.currentTimeMillis() < end)
    }
}
