package com.mimenex.host

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.Button
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.dp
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

/**
 * Runs the app by hand under Robolectric; not a test (its name matches no test pattern, so the default test run leaves
 * it out). It starts the backend stand-in on the data folder `-Dhost.data` (default `backend-data`), points
 * `iat.baseApiUrl` at it, starts APP and MainActivity (at the deep-link route `-Dhost.route` when given:
 * iat://com.mimenex.app.iat/<route>), then runs commands, one a line, from the file `-Dhost.commands` when given, else
 * from standard input: `click TEXT|#N`, `type TEXT`, `enter`, `back`, `wait [MS]`, `texts`, `shot FILE.png`, `allow`, `deny`,
 * `swipe down|up|left|right [TEXT]`, `date [YYYY-MM-DD] [HH:MM]`, `pick FILE`, `recreate` (as a rotation does), `quit` (README: "Run the app by hand").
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
    private var lastToast: Toast? = null
    private var answered: ShadowActivity.PermissionsRequest? = null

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
        println("host: started $activityClass${intent.data?.let { " at $it" } ?: ""}; commands: click TEXT|#N, type TEXT, enter, back, wait [MS], texts, shot FILE.png, allow, deny, swipe down|up|left|right [TEXT], date [YYYY-MM-DD] [HH:MM], pick FILE, recreate, quit")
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
                        "enter" -> compose.onNode(isFocused()).performSemanticsAction(SemanticsActions.OnImeAction) { it() }
                        "allow", "deny" -> answerPermissions(name == "allow")
                        "swipe" -> swipe(arg.substringBefore(' '), arg.substringAfter(' ', ""))
                        "date" -> date(arg)
                        "pick" -> pick(arg)
                        "recreate" -> scenario.recreate()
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
        // a toast's text, or the texts of its own view (blankj's ToastUtils)
        val toast = ShadowToast.getLatestToast()
        if (toast != null && toast !== lastToast) println("host: toast: ${ShadowToast.getTextOfLatestToast()
            ?: toast.view?.let { v -> views(v).filterIsInstance<TextView>().joinToString(" ") { it.text } }}")
        lastToast = toast
    }

    /** A button of a View dialog, else the Compose node (top window first; `#N`: numbered by `texts`), scrolled into view first. */
    private fun click(text: String) {
        val node = if (Regex("#\\d+").matches(text)) {
            val id = unlabelledClickables()[text.drop(1).toInt() - 1].id
            compose.onNode(SemanticsMatcher("#$text") { it.id == id }, true)
        } else {
            clickableView(text)?.let { it.performClick(); return }
            find(text)
        }
        val scrolled = node.fetchSemanticsNode().let { n -> generateSequence(n.parent) { it.parent }.any { SemanticsActions.ScrollBy in it.config } }
        if (scrolled) node.performScrollTo()
        node.performClick()
    }

    /** The first node with TEXT (exact, else part), top window first, scrolling lazy lists to it when it is not composed yet. */
    private fun find(text: String): SemanticsNodeInteraction {
        val exact = hasText(text) or hasContentDescription(text)
        val part = hasText(text, substring = true) or hasContentDescription(text, substring = true)
        val matcher = listOf(exact, part).firstOrNull { compose.onAllNodes(it, true).fetchSemanticsNodes().isNotEmpty() } ?: part.also {
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollToIndex), true).fetchSemanticsNodes().forEach { list ->
                runCatching { compose.onNode(SemanticsMatcher("list") { n -> n.id == list.id }, true).performScrollToNode(part) }
            }
        }
        val nodes = compose.onAllNodes(matcher, true)
        val top = topFirst(nodes.fetchSemanticsNodes()).firstOrNull() ?: return nodes[0]
        return compose.onNode(SemanticsMatcher(text) { it.id == top.id }, true)
    }

    /** NODES with those of the top window first (a Compose Dialog or sheet is a window of its own), each window's in their order. */
    private fun topFirst(nodes: List<SemanticsNode>): List<SemanticsNode> {
        val roots = windows().reversed().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().map { it.semanticsOwner.unmergedRootSemanticsNode.id }
        return nodes.sortedBy { node -> roots.indexOf(generateSequence(node) { it.parent }.last().id) }
    }

    /** `swipe down|up|left|right [TEXT]`: from the node with TEXT, else the first list scrolling that way, else the screen. */
    private fun swipe(direction: String, text: String) {
        val axis = if (direction == "up" || direction == "down") SemanticsProperties.VerticalScrollAxisRange else SemanticsProperties.HorizontalScrollAxisRange
        val node = if (text.isNotEmpty()) find(text) else compose.onAllNodes(SemanticsMatcher.keyIsDefined(axis), true)
            .let { if (it.fetchSemanticsNodes().isNotEmpty()) it[0] else compose.onAllNodes(isRoot())[0] }
        node.performTouchInput {
            val by = when (direction) {
                "down" -> Offset(0f, 400.dp.toPx()); "up" -> Offset(0f, -400.dp.toPx())
                "left" -> Offset(-300.dp.toPx(), 0f); "right" -> Offset(300.dp.toPx(), 0f)
                else -> error("swipe down|up|left|right [TEXT]")
            }
            swipe(center, center + by, 300)
        }
    }

    /** Grants (or refuses) what the app asked for last, and answers its pending request as the user's choice would. */
    private fun answerPermissions(granted: Boolean) = scenario.onActivity { activity ->
        val request = shadowOf(activity).lastRequestedPermission
        check(request != null && request !== answered) { "no pending permission request" }
        answered = request
        val permissions = request.requestedPermissions
        if (granted) shadowOf(activity.application).grantPermissions(*permissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // as Android's own answer does, end the pending request, else the activity's next request is refused at once
        Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.setBoolean(activity, false)
        activity.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) { result })
        println("host: ${if (granted) "allowed" else "denied"} ${permissions.joinToString()}")
    }

    /** Answers the app's latest camera, album or file request with FILE (the camera's output file gets its bytes). */
    @Suppress("DEPRECATION")
    private fun pick(path: String) = scenario.onActivity { activity ->
        val file = File(path).absoluteFile
        check(file.isFile) { "no file $file" }
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent }
            .lastOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS } ?: error("no pending camera, album or file request")
        // the camera writes into the file behind EXTRA_OUTPUT, which the app made beforehand (a FileProvider uri names it last)
        request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.let { output ->
            file.copyTo(File(activity.applicationInfo.dataDir).walk().first { it.isFile && it.name == output.lastPathSegment }, true)
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        println("host: picked $file for ${request.action}")
    }

    /** `date [YYYY-MM-DD] [HH:MM[:SS]]`: sets the open picker dialog's date and time pickers, then presses its OK. */
    private fun date(arg: String) {
        val day = Regex("""(\d+)-(\d+)-(\d+)""").find(arg)?.groupValues?.drop(1)?.map { it.toInt() }
        val time = Regex("""(\d+):(\d+)(?::(\d+))?""").find(arg)?.groupValues?.drop(1)?.map { it.toIntOrNull() ?: 0 }
        val views = windows().map { views(it) }.lastOrNull { v -> v.any { it is DatePicker || it is TimePicker || it is NumberPicker } }
            ?: error("no open picker")
        views.filterIsInstance<DatePicker>().forEach { if (day != null) it.updateDate(day[0], day[1] - 1, day[2]) }
        views.filterIsInstance<TimePicker>().forEach { if (time != null) { it.hour = time[0]; it.minute = time[1] } }
        // the TimePickerView stand-in's own hour (0..23), minute and second (0..59) pickers, in that order
        val numbers = views.filterIsInstance<NumberPicker>().filter { n -> generateSequence(n.parent) { it.parent }.none { it is DatePicker || it is TimePicker } }
        if (time != null) {
            numbers.firstOrNull { it.maxValue == 23 }?.value = time[0]
            numbers.filter { it.maxValue == 59 }.forEachIndexed { i, picker -> picker.value = time[i + 1] }
        }
        views.first { it.id == android.R.id.button1 }.performClick()
    }

    /** The root views of the windows on screen, bottom first: the activity's, then its dialogs and popups. */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }
        .filter { it.isShown }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** A shown View (dialog buttons first, top window first) with TEXT or that description, exact or else part, that takes clicks. */
    private fun clickableView(text: String): View? {
        val shown = windows().reversed().flatMap { views(it) }.filter { it.isShown }
        fun label(v: View) = listOfNotNull((v as? TextView)?.text, v.contentDescription).map { it.toString() }
        val match = shown.firstOrNull { v -> label(v).any { it == text } } ?: shown.firstOrNull { v -> label(v).any { it.contains(text) } }
        return match?.let { generateSequence(it) { v -> v.parent as? View }.firstOrNull { v -> v.isClickable } }
    }

    /** The clickable Compose nodes with no text or description in them, top window first, numbered from 1 in `texts` and `click #N`. */
    private fun unlabelledClickables(): List<SemanticsNode> {
        fun labelled(node: SemanticsNode): Boolean = node.config.let { c ->
            c.getOrNull(SemanticsProperties.Text).orEmpty().any { it.isNotBlank() } || c.getOrNull(SemanticsProperties.ContentDescription)
                .orEmpty().any { it.isNotBlank() } || c.getOrNull(SemanticsProperties.EditableText)?.isNotBlank() == true
        } || node.children.any { labelled(it) }
        return topFirst(compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.OnClick), true).fetchSemanticsNodes().filterNot { labelled(it) })
    }

    private fun printTexts() {
        val numbered = unlabelledClickables().map { it.id }
        compose.onAllNodes(SemanticsMatcher("any") { true }, true).fetchSemanticsNodes().forEach { node ->
            val c = node.config
            val mark = if (c.getOrNull(SemanticsProperties.Focused) == true) "*" else " "
            c.getOrNull(SemanticsProperties.EditableText)?.let { println("$mark[field] $it") }
            c.getOrNull(SemanticsProperties.Text)?.forEach { println("$mark $it") }
            c.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("$mark[icon] $it") }
            if (node.id in numbered) {
                val what = listOfNotNull(c.getOrNull(SemanticsProperties.Role), c.getOrNull(SemanticsProperties.ToggleableState)).joinToString(" ")
                val at = node.boundsInRoot.center.let { "${(it.x / node.layoutInfo.density.density).toInt()},${(it.y / node.layoutInfo.density.density).toInt()}dp" }
                println("$mark#${numbered.indexOf(node.id) + 1} [${what.ifEmpty { "clickable" }}] at $at")
            }
        }
        // Views: dialogs, pickers, snackbars, and what each WebView was asked to load
        windows().flatMap { views(it) }.filter { it.isShown }.forEach { v ->
            when (v) {
                is WebView -> shadowOf(v).let { w -> println("  [web] ${w.lastLoadedUrl ?: w.lastLoadDataWithBaseURL?.let { "${it.baseUrl}: ${it.data}" } ?: w.lastLoadData?.data}") }
                is DatePicker -> println("  [date] %d-%02d-%02d".format(v.year, v.month + 1, v.dayOfMonth))
                is Button -> println("  [button] ${v.text}")
                is TextView -> if (v.text.isNotEmpty()) println("  [view] ${v.text}")
            }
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
