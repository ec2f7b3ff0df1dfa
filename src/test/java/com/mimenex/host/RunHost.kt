package com.mimenex.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mimenex.stubs.backend.BackendStandIn
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Runs the app by hand under Robolectric; not a test (its name matches no test pattern, so the default test run leaves
 * it out). It starts the backend stand-in on the data folder `-Dhost.data` (default `backend-data`), points
 * `iat.baseApiUrl` at it, starts APP and MainActivity (at the deep-link route `-Dhost.route` when given:
 * iat://com.mimenex.app.iat/<route>), then runs commands, one a line, from the file `-Dhost.commands` when given, else
 * from standard input: `click TEXT`, `type TEXT`, `back`, `wait [MS]`, `texts`, `shot FILE.png`, `quit`.
 * Requests are logged to target/host/requests.log; screenshots without a folder go to target/host/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
open class RunHost {

    @get:Rule
    val compose = createEmptyComposeRule()

    protected open val activityClass = "com.mimenex.app.iat.MainActivity"
    private lateinit var scenario: ActivityScenario<Activity>
    private var lastToast: CharSequence? = null

    @Test
    fun run() {
        val intent = Intent(Intent.ACTION_MAIN).setClassName(ApplicationProvider.getApplicationContext(), activityClass)
        System.getProperty("host.route")?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse("iat://com.mimenex.app.iat/$it")
        }
        // the manifest's androidx.startup provider (MMKV and the other initializers), as Android creates it at start
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.mimenex.app.iat.androidx-startup")
        scenario = ActivityScenario.launch(intent)
        settle(500)
        println("host: started $activityClass${intent.data?.let { " at $it" } ?: ""}; commands: click TEXT, type TEXT, back, wait [MS], texts, shot FILE.png, quit")
        commands().use { input ->
            while (true) {
                val line = input.readLine()?.trim() ?: break
                if (line.isEmpty() || line.startsWith("#")) continue
                println("> $line")
                val name = line.substringBefore(' ')
                val arg = line.substringAfter(' ', "")
                if (name == "quit") break
                try {
                    when (name) {
                        "click" -> click(arg)
                        "type" -> compose.onNode(isFocused()).performTextInput(arg)
                        "back" -> scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
                        "wait" -> settle(arg.toLongOrNull() ?: 1000)
                        "texts" -> printTexts()
                        "shot" -> shot(arg)
                        else -> println("host: unknown command $name")
                    }
                    settle(300)
                } catch (e: Throwable) {
                    println("host: $name failed: ${e.toString().lineSequence().take(3).joinToString(" ")}")
                }
            }
        }
        scenario.close()
    }

    /** Commands from -Dhost.commands, else standard input (a forked test JVM's stdin belongs to surefire: not read). */
    private fun commands(): BufferedReader {
        System.getProperty("host.commands")?.let { return File(it).bufferedReader() }
        if (System.getProperty("sun.java.command").orEmpty().contains("surefirebooter")) {
            println("host: forked JVM, stdin not readable: run with -DforkCount=0 or give -Dhost.commands=FILE")
            return "".reader().buffered()
        }
        return System.`in`.bufferedReader()
    }

    /** Lets real time pass for the app's background work while the main looper and Compose's clock move along. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            compose.mainClock.advanceTimeBy(50)
            compose.waitForIdle()
        } while (System.currentTimeMillis() < end)
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast != lastToast) println("host: toast: $toast")
        lastToast = toast
    }

    private fun click(text: String) {
        val exact = hasText(text) or hasContentDescription(text)
        val matcher = if (compose.onAllNodes(exact, true).fetchSemanticsNodes().isNotEmpty()) exact
        else hasText(text, substring = true) or hasContentDescription(text, substring = true)
        compose.onAllNodes(matcher, true)[0].performClick()
    }

    private fun printTexts() {
        compose.onAllNodes(SemanticsMatcher("any") { true }, true).fetchSemanticsNodes().forEach { node ->
            val c = node.config
            val mark = if (c.getOrNull(SemanticsProperties.Focused) == true) "*" else " "
            c.getOrNull(SemanticsProperties.EditableText)?.let { println("$mark[field] $it") }
            c.getOrNull(SemanticsProperties.Text)?.forEach { println("$mark $it") }
            c.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("$mark[icon] $it") }
        }
    }

    private fun shot(name: String) {
        val file = File(name).let { if (it.parent == null) File("target/host", name) else it }
        file.absoluteFile.parentFile.mkdirs()
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("host: saved ${file.absolutePath}")
    }

    companion object {
        private var server: BackendStandIn? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("host.data", "backend-data"))
            server = BackendStandIn(data, File("target/host/requests.log"))
            System.setProperty("iat.baseApiUrl", server!!.url)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            server?.close()
        }
    }
}
