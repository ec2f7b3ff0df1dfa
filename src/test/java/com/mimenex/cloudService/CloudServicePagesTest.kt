package com.mimenex.cloudService

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.DatePicker
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import com.mimenex.app.iat.AppScreenTest
import com.mimenex.app.iat.R
import com.mimenex.base.constant.Constant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Cloud-service pages in the running app (APP, MainActivity, real Hilt component) against the backend stand-in. */
class CloudServicePagesTest : AppScreenTest() {

    private val application get() = ApplicationProvider.getApplicationContext<Application>()

    /** The tab's diesel home opens the fuel ranking through the registered graph; from there history and advice. */
    @Test
    fun fuelRankingFromTheTabLeadsToHistoryAndDrivingAdvice() {
        app.answer("GET/WOAT-MIMENEX/cloud/v1/common/bindList", """{"code":200,"msg":"","data":{"engineCodeList":["WCP11112222"],"bmsList":[]}}""")
        app.answer("GET/WOAT-MIMENEX/cloud/v1/common/homePageFunction", """{"code":200,"msg":"","data":{"cloudServiceDomain":1001,
            "cloudServiceType":1101,"functionList":[{"functionCode":12002,"authCode":1303}],"oilData":{}}}""")
        app.answer("GET/WOAT-MIMENEX/cloud/v1/oil/OilConsumeRank/queryOilConsumeRank", """{"code":200,"msg":"","data":{"rank":5,"total":77}}""")
        app.start("tab_page")
        app.click(shown(app.string(R.string.mainTab_cloud_service)))
        app.click(shown("油耗排行"))
        app.waitFor(shown("您的车辆油耗5名(共77辆车)"))

        app.click(shown("查看历史战绩 >"))
        app.waitForRequest("GET /WOAT-MIMENEX/cloud/v1/oil/OilConsumeRank/queryOilConsumeRankHistory?engineCode=WCP11112222")
        app.back()
        app.click(shown("查看完整驾驶建议>"))
        app.waitForRequest("GET /WOAT-MIMENEX/cloud/v1/oil/driveProposal/driveProposal?engineCode=WCP11112222")
    }

    @Test
    fun highCustomPageShowsItsSevenCards() {
        app.start("high_custom_page/WCP11112222")
        listOf("配置", "油耗排名", "历史记录", "抽屉文案", "制造", "勋章数量", "今日点赞").forEach { app.waitFor(shown(it)) }
    }

    /**
     * The maintenance items arrive after the page is drawn; they must show to be ticked. A tap on the time field opens
     * the date picker (the field must not take it), and the picked date goes with the saved record.
     */
    @Test
    fun addMaintenanceRecordShowsTheItemsToTick() {
        app.answer("GET/WOAT-MIMENEX/cloud/v1/oil/maintenance/new/getMaintenanceContent",
            """{"code":200,"msg":"","data":[{"id":501,"maintenContent":"ItemOil"},{"id":502,"maintenContent":"ItemFilter"}]}""")
        app.answer("POST/WOAT-MIMENEX/cloud/v1/oil/maintenance/new/addRecords", """{"code":200,"msg":"","data":1}""")
        app.start("add_maintenance_record_page/WCP11112222")
        app.waitFor(shown("ItemOil"))
        app.waitFor(shown("ItemFilter"))

        // 时间 is the first field with the placeholder
        app.click(shown("请输入", substring = true))
        val picker = ShadowDialog.getLatestDialog() as? AlertDialog
        assertTrue("no date picker opened", picker?.isShowing == true)
        // the dialog's date picker, found breadth-first among its views
        val views = ArrayDeque(listOf(picker!!.window!!.decorView))
        while (views.first() !is DatePicker) {
            val view = views.removeFirst()
            if (view is ViewGroup) (0 until view.childCount).forEach { views.add(view.getChildAt(it)) }
        }
        (views.first() as DatePicker).updateDate(2026, 11, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle(300)
        app.click(shown("ItemOil"))
        app.click(shown("请输入", substring = true))
        compose.onNode(isFocused()).performTextInput("170500")
        app.click(shown("保存"))
        app.waitForRequest("""addRecords body={"engineNo":"WCP11112222","dt":"2026-12-01 """)
        assertTrue(app.requests(), app.requests().contains(""""useMileage":170500,"maintenContentIds":[501]"""))
    }

    /** Machinery with vehicle location 1304 opens the track list of the engine, as the diesel card does. */
    @Test
    fun machineryTrackCardOpensTheEnginesTrackList() {
        app.answer("GET/WOAT-MIMENEX/cloud/v1/common/bindList", """{"code":200,"msg":"","data":{"engineCodeList":["WCP11112222"],"bmsList":[]}}""")
        app.answer("GET/WOAT-MIMENEX/cloud/v1/common/homePageFunction", """{"code":200,"msg":"","data":{"cloudServiceDomain":1003,
            "cloudServiceType":1107,"functionList":[{"functionCode":12708,"authCode":1304}],"machineryData":{}}}""")
        app.start("tab_page")
        app.click(shown(app.string(R.string.mainTab_cloud_service)))
        app.waitFor(shown("实时工况"))
        app.click(shown("云服务首页地图位置显示图片"))
        app.waitForRequest("GET /WOAT-MIMENEX/cloud/v1/oil/vehicleData/vehicleTrack?engineCode=WCP11112222")
    }

    /** A tap on the vehicle's map offers the installed map apps; the picked one is launched towards the vehicle. */
    @Test
    fun locationMapLaunchesThePickedMapApp() {
        shadowOf(application).grantPermissions(*Constant.NE_FINE_LOCATION_PERMISSION.toTypedArray())
        shadowOf(application.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.baidu.BaiduMap"
            applicationInfo = ApplicationInfo().apply { packageName = "com.baidu.BaiduMap" }
        })
        app.start("location_map_page/WCP11112222/--/36.651/117.12")
        app.waitFor(shown("车辆位置"))
        // the map area: the tallest clickable node
        val clickable = compose.onAllNodes(hasClickAction(), true)
        val map = clickable.fetchSemanticsNodes().withIndex().maxBy { it.value.size.height }.index
        clickable[map].performClick()
        app.settle(300)
        app.click(shown("百度地图"))
        val launched = shadowOf(application).nextStartedActivity
        assertEquals("com.baidu.BaiduMap", launched.`package`)
        assertTrue(launched.dataString, launched.dataString!!.startsWith("baidumap://map/direction?destination=latlng:36.651,117.12"))
    }

    /** Both rank-history charts get their page and, once it has loaded, the series of the answer. */
    @Test
    fun rankHistoryChartsDrawOnceTheirPagesHaveLoaded() {
        app.answer("GET/WOAT-MIMENEX/cloud/v1/oil/OilConsumeRank/queryOilConsumeRankHistory", """{"code":200,"msg":"","data":{"oilConsumeRankHistoryMapDTOList":[
            {"name":"油耗评分","date":"2026-12","mapDataDTOList":[{"dt":"12-01","data":"71"}]},{"name":"驾驶评分","date":"2026-12","mapDataDTOList":[{"dt":"12-02","data":"72"}]}]}}""")
        app.start("history_record_page/WCP11112222")
        assertEquals("""javascript:doCreateLineChart("油耗评分",'',"[\"12-01\"]","[\"71\"]"); """, drawnOnLoad("file:///android_asset/echarts/fuelRankHistory.html"))
        assertEquals("""javascript:doCreateLineChart("驾驶评分",'',"[\"12-02\"]","[\"72\"]"); """, drawnOnLoad("file:///android_asset/echarts/driveScore.html"))
    }

    /** A rank history with a single series shows that series' header. */
    @Test
    fun rankHistoryWithOneSeriesShowsItsHeader() {
        app.answer("GET/WOAT-MIMENEX/cloud/v1/oil/OilConsumeRank/queryOilConsumeRankHistory", """{"code":200,"msg":"","data":{"oilConsumeRankHistoryMapDTOList":[
            {"name":"油耗评分","date":"2026-12","mapDataDTOList":[{"dt":"12-01","data":"71"}]}]}}""")
        app.start("history_record_page/WCP11112222")
        app.waitFor(shown("2026-12"))
    }

    /**
     * The gas run-data chart gets its page and, once it has loaded, the series of the answer; a tapped
     * button asks for its own item, and 车速占比 is drawn as bars.
     */
    @Test
    fun gasRunDataChartDrawsOnceItsPageHasLoaded() {
        runDataChartDrawsOnLoad("gas", "gas_vehicle_analysis_page/WCP11112222/1106")
        app.answer("POST/WOAT-MIMENEX/cloud/v1/gas/vehicleColumnar",
            """{"code":200,"msg":"","data":{"barChartDataList":[{"bin":1,"binCnt":2.5}],"lineChartDataList":[]}}""")
        app.click(shown("车速占比"))
        app.waitForRequest("\"name\":\"vehicle_speed_ratio\"")
        val script = drawnOnLoad("file:///android_asset/echarts/carReportInfo.html")
        assertTrue(script, script!!.startsWith("javascript:doCreateBarChart(") && script.contains("""{"bin":1,"binCnt":2.5}"""))
    }

    /** The machinery run-data chart gets its page and, once it has loaded, the series of the answer. */
    @Test
    fun machineryRunDataChartDrawsOnceItsPageHasLoaded() = runDataChartDrawsOnLoad("machinery", "machinery_analysis_page/WCP11112222/1107")

    /** On a 1104 engine each main-gallery oil sensor button asks for its own reading. */
    @Test
    fun oilSensorButtonsAskForTheirOwnReadings() {
        app.start("vehicle_analysis_page/WCP11112222/1104")
        app.click(shown("运行数据"))
        for ((button, name) in listOf("机油压力传感器(主油道)" to "oil_pswmp", "机油温度传感器(主油道)" to "oil_tswmp")) {
            app.waitFor(shown(button))
            compose.onAllNodes(shown(button), true)[0].performScrollTo().performClick()
            app.waitForRequest("\"name\":\"$name\"")
        }
    }

    private fun runDataChartDrawsOnLoad(domain: String, route: String) {
        app.answer("POST/WOAT-MIMENEX/cloud/v1/$domain/vehicleColumnar",
            """{"code":200,"msg":"","data":{"barChartDataList":[],"lineChartDataList":[{"dt":"12-03","data":"44"}]}}""")
        app.start(route)
        app.click(shown("运行数据"))
        val script = drawnOnLoad("file:///android_asset/echarts/carReportInfo.html")
        assertTrue(script, script!!.startsWith("javascript:doCreateLineChart(") && script.contains("""'["12-03"]','["44"]'"""))
    }

    /** The month picked in the calendar is the month asked for, as the title says. */
    @Test
    fun monthDataAsksForThePickedMonth() {
        app.answer("GET/WOAT-MIMENEX/cloud/v1/oil/monthData/queryMonthData", """{"code":200,"msg":"","data":{}}""")
        app.start("month_data_page/WCP11112222/P1/1101")
        val month = LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy年MM月"))
        app.waitForRequest("queryMonthData?engineCode=WCP11112222&yearMonth=")
        // the calendar icon, right of the month shown
        val title = compose.onNode(hasText(month), true).fetchSemanticsNode().boundsInRoot
        val clickable = compose.onAllNodes(hasClickAction(), true)
        clickable[clickable.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.left >= title.right && it.boundsInRoot.top < title.bottom }].performClick()
        app.settle(300)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        views(picker.window!!.decorView).filterIsInstance<DatePicker>().single().updateDate(2025, 2, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor(shown("2025年03月"))
        app.waitForRequest("queryMonthData?engineCode=WCP11112222&yearMonth=2025-03 ")
    }

    /** The machinery 实时工况 card follows its own function code (12706), not the fuel tank's. */
    @Test
    fun machineryRealtimeCardFollowsItsOwnCode() {
        app.answer("GET/WOAT-MIMENEX/cloud/v1/common/bindList", """{"code":200,"msg":"","data":{"engineCodeList":["WCP11112222"],"bmsList":[]}}""")
        app.answer("GET/WOAT-MIMENEX/cloud/v1/common/homePageFunction", """{"code":200,"msg":"","data":{"cloudServiceDomain":1003,
            "cloudServiceType":1107,"functionList":[{"functionCode":12706,"authCode":1303},{"functionCode":12707,"authCode":1302}],"machineryData":{}}}""")
        app.start("tab_page")
        app.click(shown(app.string(R.string.mainTab_cloud_service)))
        app.click(shown("立即查看 >"))
        app.waitForRequest("GET /WOAT-MIMENEX/cloud/v1/machinery/realtimeInfo?engineCode=WCP11112222")
    }

    /** Fleet home: vehicles on the map, health shares, fleet search, pull-to-refresh. */
    @Test
    fun fleetHomeShowsItsVehiclesHealthSearchAndRefresh() {
        app.answer("GET/WOAT-MIMENEX/cloud/v1/oil/motorcade/queryMotorcadeListByUser",
            """{"code":200,"msg":"","data":[{"motorcadeId":4711,"motorcadeName":"North","vehicleCount":10},{"motorcadeId":4712,"motorcadeName":"South"}]}""")
        app.answer("GET/WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeHomePage",
            """{"code":200,"msg":"","data":{"vehicleCount":10,"badCount":3,"middleCount":2,"goodCount":4,"noDataCount":1}}""")
        app.answer("GET/WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeStateDetail", """{"code":200,"msg":"","data":{"singleVehicleInfoDtoList":[
            {"engineCode":"ENG1","operateState":true,"latitudeBd09":"36.67","longitudeBd09":"117.01"},
            {"engineCode":"ENG2","operateState":false,"latitudeBd09":"36.60","longitudeBd09":"117.20"}]}}""")
        app.start("cloud_motorcade_page")
        app.waitForRequest("GET /WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeStateDetail?motorcadeId=4711")
        app.waitFor(hasContentDescription("ENG1"))
        app.waitFor(hasContentDescription("ENG2"))
        app.waitFor(shown("<80分 30%"))
        app.waitFor(shown("无信息车 10%"))

        app.click(shown("North"))
        compose.onNode(hasSetTextAction(), true).performTextInput("Sou")
        compose.onNode(hasSetTextAction(), true).performImeAction()
        app.settle(300)
        assertEquals(1, compose.onAllNodes(hasText("North"), true).fetchSemanticsNodes().size)
        app.click(shown("South"))
        app.waitForRequest("GET /WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeStateDetail?motorcadeId=4712")

        compose.onAllNodes(hasScrollAction(), true)[0].performTouchInput { swipeDown() }
        app.waitForRequest("GET /WOAT-MIMENEX/cloud/v1/oil/motorcade/queryMotorcadeListByUser", times = 2)

        // a tap on the map opens the vehicles' current state
        val clickable = compose.onAllNodes(hasClickAction(), true)
        clickable[clickable.fetchSemanticsNodes().withIndex().maxBy { it.value.size.height }.index].performScrollTo().performClick()
        app.waitFor(shown("车辆状态"))
    }

    /** The fleet switcher opens again with the search that filters its list. */
    @Test
    fun fleetSwitcherKeepsTheSearchThatFiltersIt() {
        app.answer("GET/WOAT-MIMENEX/cloud/v1/oil/motorcade/queryMotorcadeListByUser",
            """{"code":200,"msg":"","data":[{"motorcadeId":4711,"motorcadeName":"North"},{"motorcadeId":4712,"motorcadeName":"South"}]}""")
        app.start("cloud_motorcade_page")
        app.click(shown("North"))
        compose.onNode(hasSetTextAction(), true).performTextInput("Sou")
        compose.onNode(hasSetTextAction(), true).performImeAction()
        app.click(shown("South"))
        app.waitForRequest("motorcadeHomePage?motorcadeId=4712")
        app.click(shown("South"))
        compose.onNode(hasSetTextAction(), true).assert(hasText("Sou"))
    }

    /** The power type picked fetches its engines and goes with the new fleet; an empty name is told. */
    @Test
    fun createFleetTakesThePickedPowerTypeAndTellsAMissingName() {
        app.answer("GET/WOAT-MIMENEX/cloud/v1/oil/motorcade/queryMyEnginesToCreateMotorcade", """{"code":200,"msg":"","data":[]}""")
        app.answer("POST/WOAT-MIMENEX/cloud/v1/oil/motorcade/createMotorcade", """{"code":200,"msg":"","data":true}""")
        app.start("cloud_add_motorcade_page")
        app.waitForRequest("queryMyEnginesToCreateMotorcade?powerType=1")
        app.click(shown("燃气"))
        app.waitForRequest("queryMyEnginesToCreateMotorcade?powerType=2")
        app.click(shown("提交"))
        app.waitFor(shown("请输入车队名称"))
        compose.onNode(hasSetTextAction(), true).performTextInput("Fleet9")
        // the snackbar covers the submit button until it goes
        while (compose.onAllNodes(hasText("请输入车队名称"), true).fetchSemanticsNodes().isNotEmpty()) app.settle(100)
        app.click(shown("提交"))
        app.waitForRequest("""createMotorcade body={"engineCodeList":[],"motorcadeName":"Fleet9","motorcadeType":2}""")
    }

    /** Two vehicles at different places: the page settles (it recomposed without end) and shows both. */
    @Test
    fun currentStateOfTwoVehiclesSettles() {
        shadowOf(application).grantPermissions(*Constant.NE_FINE_LOCATION_PERMISSION.toTypedArray())
        app.answer("GET/WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeStateDetail", """{"code":200,"msg":"","data":{"runCount":1,"singleVehicleInfoDtoList":[
            {"engineCode":"ENG1","operateState":true,"latitudeBd09":"36.67","longitudeBd09":"117.01"},
            {"engineCode":"ENG2","operateState":false,"latitudeBd09":"36.60","longitudeBd09":"117.20"}]}}""")
        app.start("attendance_statistics_detail_page/North/4711")
        app.waitFor(shown("发动机:ENG1", substring = true))
        app.waitFor(shown("发动机:ENG2", substring = true))
    }

    /**
     * The script that the WebView which loaded [url] is sent when its page has loaded, as its client is told then
     * (Robolectric's WebView loads nothing; a real one runs no script sent before its page has loaded).
     */
    private fun drawnOnLoad(url: String): String? {
        app.waitUntil("no WebView loaded $url") { webViews().any { shadowOf(it).lastLoadedUrl == url } }
        val web = webViews().first { shadowOf(it).lastLoadedUrl == url }
        web.evaluateJavascript("", null)
        shadowOf(web).webViewClient?.onPageFinished(web, url)
        return shadowOf(web).lastEvaluatedJavascript
    }

    private fun webViews() = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }
        .flatMap { views(it) }.filterIsInstance<WebView>()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** A text or an icon's description, as the page shows it. */
    private fun shown(text: String, substring: Boolean = false) = hasText(text, substring) or hasContentDescription(text)
}
