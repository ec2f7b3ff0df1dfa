package com.mimenex.cloudService

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.mimenex.app.iat.MainActivity
import com.mimenex.app.iat.R
import com.mimenex.base.constant.Constant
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Cloud-service pages in the running app (APP, MainActivity, real Hilt component) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class CloudServicePagesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val data = TemporaryFolder()

    private var backend: BackendStandIn? = null
    private var scenario: ActivityScenario<MainActivity>? = null
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() {
        scenario?.close()
        backend?.close()
    }

    /** The tab's diesel home opens the fuel ranking through the registered graph; from there history and advice. */
    @Test
    fun fuelRankingFromTheTabLeadsToHistoryAndDrivingAdvice() {
        answer("GET/WOAT-MIMENEX/cloud/v1/common/bindList", """{"code":200,"msg":"","data":{"engineCodeList":["WCP11112222"],"bmsList":[]}}""")
        answer("GET/WOAT-MIMENEX/cloud/v1/common/homePageFunction", """{"code":200,"msg":"","data":{"cloudServiceDomain":1001,
            "cloudServiceType":1101,"functionList":[{"functionCode":12002,"authCode":1303}],"oilData":{}}}""")
        answer("GET/WOAT-MIMENEX/cloud/v1/oil/OilConsumeRank/queryOilConsumeRank", """{"code":200,"msg":"","data":{"rank":5,"total":77}}""")
        start("tab_page")
        click(app.getString(R.string.mainTab_cloud_service))
        click("油耗排行")
        waitFor("您的车辆油耗5名(共77辆车)")

        click("查看历史战绩 >")
        waitForRequest("GET /WOAT-MIMENEX/cloud/v1/oil/OilConsumeRank/queryOilConsumeRankHistory?engineCode=WCP11112222")
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click("查看完整驾驶建议>")
        waitForRequest("GET /WOAT-MIMENEX/cloud/v1/oil/driveProposal/driveProposal?engineCode=WCP11112222")
    }

    @Test
    fun highCustomPageShowsItsSevenCards() {
        start("high_custom_page/WCP11112222")
        listOf("配置", "油耗排名", "历史记录", "抽屉文案", "制造", "勋章数量", "今日点赞").forEach { waitFor(it) }
    }

    /** The maintenance items arrive after the page is drawn; they must show to be ticked. */
    @Test
    fun addMaintenanceRecordShowsTheItemsToTick() {
        answer("GET/WOAT-MIMENEX/cloud/v1/oil/maintenance/new/getMaintenanceContent",
            """{"code":200,"msg":"","data":[{"id":501,"maintenContent":"ItemOil"},{"id":502,"maintenContent":"ItemFilter"}]}""")
        start("add_maintenance_record_page/WCP11112222")
        waitFor("ItemOil")
        waitFor("ItemFilter")
    }

    /** Machinery with vehicle location 1304 opens the track list of the engine, as the diesel card does. */
    @Test
    fun machineryTrackCardOpensTheEnginesTrackList() {
        answer("GET/WOAT-MIMENEX/cloud/v1/common/bindList", """{"code":200,"msg":"","data":{"engineCodeList":["WCP11112222"],"bmsList":[]}}""")
        answer("GET/WOAT-MIMENEX/cloud/v1/common/homePageFunction", """{"code":200,"msg":"","data":{"cloudServiceDomain":1003,
            "cloudServiceType":1107,"functionList":[{"functionCode":12708,"authCode":1304}],"machineryData":{}}}""")
        start("tab_page")
        click(app.getString(R.string.mainTab_cloud_service))
        waitFor("实时工况")
        click("云服务首页地图位置显示图片")
        waitForRequest("GET /WOAT-MIMENEX/cloud/v1/oil/vehicleData/vehicleTrack?engineCode=WCP11112222")
    }

    /** A tap on the vehicle's map offers the installed map apps; the picked one is launched towards the vehicle. */
    @Test
    fun locationMapLaunchesThePickedMapApp() {
        shadowOf(app).grantPermissions(*Constant.NE_FINE_LOCATION_PERMISSION.toTypedArray())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.baidu.BaiduMap"
            applicationInfo = ApplicationInfo().apply { packageName = "com.baidu.BaiduMap" }
        })
        start("location_map_page/WCP11112222/--/36.651/117.12")
        waitFor("车辆位置")
        // the map area: the tallest clickable node
        val clickable = compose.onAllNodes(hasClickAction(), true)
        val map = clickable.fetchSemanticsNodes().withIndex().maxBy { it.value.size.height }.index
        clickable[map].performClick()
        settle(300)
        click("百度地图")
        val launched = shadowOf(app).nextStartedActivity
        assertEquals("com.baidu.BaiduMap", launched.`package`)
        assertTrue(launched.dataString, launched.dataString!!.startsWith("baidumap://map/direction?destination=latlng:36.651,117.12"))
    }

    /** Fleet home: vehicles on the map, health shares, fleet search, pull-to-refresh. */
    @Test
    fun fleetHomeShowsItsVehiclesHealthSearchAndRefresh() {
        answer("GET/WOAT-MIMENEX/cloud/v1/oil/motorcade/queryMotorcadeListByUser",
            """{"code":200,"msg":"","data":[{"motorcadeId":4711,"motorcadeName":"North","vehicleCount":10},{"motorcadeId":4712,"motorcadeName":"South"}]}""")
        answer("GET/WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeHomePage",
            """{"code":200,"msg":"","data":{"vehicleCount":10,"badCount":3,"middleCount":2,"goodCount":4,"noDataCount":1}}""")
        answer("GET/WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeStateDetail", """{"code":200,"msg":"","data":{"singleVehicleInfoDtoList":[
            {"engineCode":"ENG1","operateState":true,"latitudeBd09":"36.67","longitudeBd09":"117.01"},
            {"engineCode":"ENG2","operateState":false,"latitudeBd09":"36.60","longitudeBd09":"117.20"}]}}""")
        start("cloud_motorcade_page")
        waitForRequest("GET /WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeStateDetail?motorcadeId=4711")
        waitFor("ENG1", description = true)
        waitFor("ENG2", description = true)
        waitFor("<80分 30%")
        waitFor("无信息车 10%")

        click("North")
        compose.onNode(hasSetTextAction(), true).performTextInput("Sou")
        compose.onNode(hasSetTextAction(), true).performImeAction()
        settle(300)
        assertEquals(1, compose.onAllNodes(hasText("North"), true).fetchSemanticsNodes().size)
        click("South")
        waitForRequest("GET /WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeStateDetail?motorcadeId=4712")

        compose.onAllNodes(hasScrollAction(), true)[0].performTouchInput { swipeDown() }
        waitForRequest("GET /WOAT-MIMENEX/cloud/v1/oil/motorcade/queryMotorcadeListByUser", times = 2)

        // a tap on the map opens the vehicles' current state
        val clickable = compose.onAllNodes(hasClickAction(), true)
        clickable[clickable.fetchSemanticsNodes().withIndex().maxBy { it.value.size.height }.index].performScrollTo().performClick()
        waitFor("车辆状态")
    }

    /** The power type picked fetches its engines and goes with the new fleet; an empty name is told. */
    @Test
    fun createFleetTakesThePickedPowerTypeAndTellsAMissingName() {
        answer("GET/WOAT-MIMENEX/cloud/v1/oil/motorcade/queryMyEnginesToCreateMotorcade", """{"code":200,"msg":"","data":[]}""")
        answer("POST/WOAT-MIMENEX/cloud/v1/oil/motorcade/createMotorcade", """{"code":200,"msg":"","data":true}""")
        start("cloud_add_motorcade_page")
        waitForRequest("queryMyEnginesToCreateMotorcade?powerType=1")
        click("燃气")
        waitForRequest("queryMyEnginesToCreateMotorcade?powerType=2")
        click("提交")
        waitFor("请输入车队名称")
        compose.onNode(hasSetTextAction(), true).performTextInput("Fleet9")
        // the snackbar covers the submit button until it goes
        while (compose.onAllNodes(hasText("请输入车队名称"), true).fetchSemanticsNodes().isNotEmpty()) settle(100)
        click("提交")
        waitForRequest("""createMotorcade body={"engineCodeList":[],"motorcadeName":"Fleet9","motorcadeType":2}""")
    }

    /** Two vehicles at different places: the page settles (it recomposed without end) and shows both. */
    @Test
    fun currentStateOfTwoVehiclesSettles() {
        shadowOf(app).grantPermissions(*Constant.NE_FINE_LOCATION_PERMISSION.toTypedArray())
        answer("GET/WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeStateDetail", """{"code":200,"msg":"","data":{"runCount":1,"singleVehicleInfoDtoList":[
            {"engineCode":"ENG1","operateState":true,"latitudeBd09":"36.67","longitudeBd09":"117.01"},
            {"engineCode":"ENG2","operateState":false,"latitudeBd09":"36.60","longitudeBd09":"117.20"}]}}""")
        start("attendance_statistics_detail_page/North/4711")
        waitFor("发动机:ENG1", substring = true)
        waitFor("发动机:ENG2", substring = true)
    }

    private fun start(route: String) {
        backend = BackendStandIn(data.root)
        System.setProperty("iat.baseApiUrl", backend!!.url)
        // the manifest's androidx.startup provider (MMKV and the other initializers), as Android creates it at start
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.mimenex.app.iat.androidx-startup")
        scenario = ActivityScenario.launch(
            Intent(Intent.ACTION_VIEW, Uri.parse("iat://com.mimenex.app.iat/$route")).setClass(app, MainActivity::class.java)
        )
        settle(300)
    }

    private fun answer(path: String, json: String) =
        File(data.root, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    private fun requests() = File(data.root, "requests.log").let { if (it.exists()) it.readText() else "" }

    private fun waitForRequest(line: String, times: Int = 1) {
        val end = System.currentTimeMillis() + 10_000
        while (requests().split(line).size - 1 < times) {
            check(System.currentTimeMillis() < end) { "no request $line in ${requests()}" }
            settle(50)
        }
    }

    private fun click(text: String) {
        waitFor(text)
        compose.onAllNodes(hasText(text) or hasContentDescription(text), true)[0].performClick()
        settle(300)
    }

    /** Lets the app's background work and Compose's clock run until [text] shows (10 s at most). */
    private fun waitFor(text: String, substring: Boolean = false, description: Boolean = false) {
        val matcher = if (description) hasContentDescription(text) else hasText(text, substring) or hasContentDescription(text)
        val end = System.currentTimeMillis() + 10_000
        while (compose.onAllNodes(matcher, true).fetchSemanticsNodes().isEmpty()) {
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
