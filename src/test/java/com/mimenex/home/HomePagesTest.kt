package com.mimenex.home

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.ActivityUtils
import com.mimenex.app.iat.AppScreenTest
import com.mimenex.app.iat.respository.RepositoryComponent
import com.mimenex.base.manager.ActiveEngineManager
import com.mimenex.base.model.ActiveEngine
import com.mimenex.base.arch.repository.db.bean.FaultCauseDataDict
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Home pages through APP and MainActivity (real Hilt component), opened at their deep-link routes, against the backend stand-in. */
class HomePagesTest : AppScreenTest() {

    @Test
    fun newsListShowsTheAnsweredItems() {
        answer("GET", "at/v1/information/tmInformation/list",
            """[{"id":"N1","infoTitle":"春季保养讲堂","likeCount":3},{"id":"N2","infoTitle":"冬季启动指南","likeCount":5}]""")
        app.start("home_inquiry_publication_list_page")
        app.waitFor("春季保养讲堂")
        app.waitFor("冬季启动指南")
    }

    /** SPN, FMI and language go into the query; the faults show under their ECU and one opens its detail. */
    @Test
    fun faultCodeLookupShowsTheFaultsAndOpensTheDetail() {
        answer("POST", "at/v1/engins/queryByFault",
            """[{"ecuType":"EDC17","hitchCode":"SPN 3251 FMI 0","hitchDescribe":"压差过高","failureReason":"DPF堵塞"}]""")
        app.start("home_fault_code_page")
        app.type("请输入", "3251")
        app.type("请输入", "0")
        app.click("English")
        app.click("查询")
        app.waitFor("压差过高", substring = true)
        assertTrue(app.requests(), app.requests().contains(""""spnCode":"3251","fmiCode":"0","language":"en""""))

        app.click("压差过高", substring = true)
        app.waitFor("DPF堵塞")
    }

    /** The manual's URL reaches the viewer whole; the settings page shows the engine; an empty SMS code leaves no overlay. */
    @Test
    fun myEngineOpensTheWholeManualUrlAndTheSettingsDetails() {
        answer("POST", "at/v1/engins/queryMyEngines",
            """[{"engineId":"E1","engineCode":"WCP1","carNum":"LZZVIN0001","plateNumber":"鲁A12345","isFirst":1,"bindingType":0}]""")
        answer("GET", "at/v1/engins/getMaintenanceManualByEngineCode/WCP1", "\"http://127.0.0.1:1/m.pdf?engine=WCP1&lang=zh\"")
        app.start("home_my_engine_page")
        app.click("保养手册")
        app.waitFor("保养手册预览")
        assertEquals("file:///android_asset/pdf/index.html?http://127.0.0.1:1/m.pdf?engine=WCP1&lang=zh", app.loadedUrl())

        app.back()
        app.click("设置")
        app.waitFor("LZZVIN0001")
        app.waitFor("鲁A12345")
        app.click("解绑发动机")
        app.click("确定")
        app.settle(1000)
        assertEquals(0, compose.onAllNodes(hasText("解绑发动机中", substring = true), true).fetchSemanticsNodes().size)
    }

    /** An engine whose brand holds "&" still opens its settings page. */
    @Test
    fun myEngineSettingsOpenForABrandWithAnAmpersand() {
        answer("POST", "at/v1/engins/queryMyEngines",
            """[{"engineId":"E2","engineCode":"WCP2","plateNumber":"鲁B54321","brandName":"解放&青汽","isFirst":1,"bindingType":0}]""")
        app.start("home_my_engine_page")
        app.click("设置")
        app.waitFor("鲁B54321")
    }

    /** An order without a work number is listed, and tapping it does not crash the app. */
    @Test
    fun maintenanceOrderWithoutWorkNumberIsTappedWithoutACrash() {
        answer("GET", "at/v1/maintenanceOrder/queryEngineRepairInfo", """[{"engineCode":"WCP5","maintenanceType":0}]""")
        ActiveEngineManager.setActiveEngine(ActiveEngine("WCP5"))
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            app.start("home_maintenance_record_page")
            app.waitFor("WCP5")
            app.click("WCP5")
            app.settle(500)
            assertTrue(crashes.toString(), crashes.isEmpty())
            assertTrue(app.shows("WCP5"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            ActiveEngineManager.setEngines(emptyList())
        }
    }

    /** An engine without a manual: its message takes the place of "请求中...", which does not stay beside it. */
    @Test
    fun myEngineWithoutManualShowsItsMessageInPlaceOfTheProgress() {
        answer("POST", "at/v1/engins/queryMyEngines", """[{"engineId":"E3","engineCode":"WCP3","isFirst":1,"bindingType":0}]""")
        answer("GET", "at/v1/engins/getMaintenanceManualByEngineCode/WCP3", "\"\"")
        app.start("home_my_engine_page")
        app.click("保养手册")
        app.waitUntil("no 暂无保养手册 message") { viewsWithText("WCP3发动机暂无保养手册").isNotEmpty() }
        assertTrue(viewsWithText("请求中...").isEmpty())
    }

    /** 搜索 lists only the fault causes whose name holds the keyword. */
    @Test
    fun faultSearchListsTheMatchingCauses() {
        RepositoryComponent.provideLocalDB().run {
            runBlocking { faultCauseDataDictDao().insertAllFaultCauseDataDict(listOf(FaultCauseDataDict("f1", "冒黑烟", "FC01"), FaultCauseDataDict("f2", "启动困难", "FC02"))) }
            close()
        }
        app.start("home_fault_description_page?faultCause=")
        app.waitFor("冒黑烟")
        app.type("请输入故障原因", "启动")
        app.click("搜索")
        app.waitUntil("冒黑烟 still listed") { !app.shows("冒黑烟") }
        assertTrue(app.shows("启动困难"))
    }

    /** A number in the station's 拨打电话 sheet dials it (the phone permission granted). */
    @Test
    fun stationPhoneSheetDialsTheTappedNumber() {
        answer("POST", "at/v1/serveStation/queryStationBySite", """[{"serviceStation":"甲服务站","serviceCode":"ST01","detailedAddress":"经十路1号","distance":"1.2","sitePhone":"053188880001"}]""")
        val application = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        application.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE)
        app.start("home_service_station_page/false")
        app.click("电话")
        app.click("053188880001")
        app.settle(500)
        val dial = generateSequence { application.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_DIAL }
        assertEquals("tel:053188880001", dial?.dataString)
    }

    /** A failed load of the appointments does not show the "无数据" of an empty list. */
    @Test
    fun appointmentListFailureDoesNotShowNoData() {
        app.start("home_my_appointment_list_page")
        app.waitForRequest("serveStation/appointmentList")
        app.settle(500)
        assertTrue(app.shows("我的预约"))
        assertFalse(app.shows("无数据"))
    }

    private fun viewsWithText(text: String) = ArrayList<View>()
        .also { ActivityUtils.getTopActivity().window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    private fun answer(method: String, path: String, json: String) =
        app.answer("$method/WOAT-MIMENEX/$path", """{"code":200,"msg":"","data":$json}""")
}
