package com.mimenex.home

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.mimenex.app.iat.respository.interceptors.StatusCodeInterceptor
import com.mimenex.base.arch.repository.NetworkBuilder
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.home.repository.RepositoryHome
import com.mimenex.home.repository.di.RepositoryHomeComponent
import com.mimenex.home.view.faultcode.FaultCodeViewModel
import com.mimenex.home.view.mypowerbattery.MyBatteryViewModel
import com.mimenex.home.view.mypowerbattery.setting.BatterySettingViewModel
import com.mimenex.home.model.response.BatteryInfo
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.mimenex.home.view.service.maintenance.submit.MaintenanceSubmitViewModel
import com.mimenex.home.view.service.maintenance.submit.MaintenanceMode
import com.mimenex.home.view.service.maintenance.submit.MaintenancePrepareParams
import com.mimenex.home.model.response.ServiceStationInfo
import java.time.LocalDateTime
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import com.mimenex.home.view.myengine.onekeyclearcode.ClearCodeNavigatePage
import com.mimenex.home.view.myengine.onekeyclearcode.OneKeyClearCodeViewModel
import com.mimenex.home.view.scanner.dealer.EngineDealerListViewModel
import androidx.compose.runtime.snapshots.Snapshot
import com.mimenex.home.view.news.NewsListViewModel
import com.mimenex.home.view.service.station.ServiceStationViewModel
import com.mimenex.home.view.news.detail.NewsDetailViewModel
import com.mimenex.home.model.response.NewsItem
import com.mimenex.home.view.scanner.HudMessageState
import com.mimenex.home.view.scanner.ScannerFormsViewModel
import com.google.gson.Gson
import com.mimenex.base.arch.repository.RepositoryDataDict
import com.mimenex.app.iat.respository.RepositoryComponent
import com.mimenex.stubs.backend.BackendStandIn
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Home view models with RepositoryHome against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelsTest {

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var backend: BackendStandIn
    private lateinit var repository: RepositoryHome

    @Before
    fun setUp() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        backend = BackendStandIn(folder.root)
        // Client built from NetworkBuilder's default config with StatusCodeInterceptor added;
        // every test's requests go through it.
        val client = NetworkBuilder.buildOkHttpClient {
            NetworkBuilder.defaultHttpClientConfig(it)
            it.addInterceptor(StatusCodeInterceptor())
        }
        val retrofit = Retrofit.Builder().baseUrl(backend.url).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        repository = RepositoryHome(RepositoryHomeComponent.provideRemoteAPIHome(retrofit))
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Writes the envelope at METHOD/WOAT-MIMENEX/PATH.json; msg is "m" followed by the code, so an
     * answer with code 4001 carries "m4001", which the error assertions expect.
     */
    private fun answer(method: String, path: String, data: String, code: Int = 200) {
        File(folder.root, "$method/WOAT-MIMENEX/$path.json").apply { parentFile.mkdirs() }
            .writeText("""{"code":$code,"msg":"m$code","data":$data}""")
    }

    /**
     * Throws while nothing has been logged yet, which is why some checks test that the file exists
     * first.
     */
    private fun requests() = File(folder.root, "requests.log").readText()

    /**
     * Fails after 5 s with the request log in the message; each round idles the main looper, where
     * the view models' coroutine results land, then sleeps 10 ms.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; requests:\n${requests()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun batteryListLoadsAndSearchFiltersByVin() {
        // The third row has no vin, so the empty search at the end must keep vin-less rows to get
        // back to 3.
        answer("GET", "cloud/v1/bms/queryBmsListByUser", """[{"vin":"LB123"},{"vin":"LC456"},{}]""")
        val vm = MyBatteryViewModel(repository)
        waitFor { vm.uiState.viewState == ViewState.Success }
        assertEquals(3, vm.uiState.items.size)

        // "C4" is part of LC456 only, so one row remains.
        vm.onBatterySearch("C4")
        waitFor { vm.uiState.items.size == 1 }
        assertEquals("LC456", vm.uiState.items[0].vin)

        vm.onBatterySearch("")
        waitFor { vm.uiState.items.size == 3 }
    }

    @Test
    fun batteryListFailureShowsTheErrorAndKeepsNoRows() {
        // Code 4001 with null data: the view model must end in Error and keep no rows.
        answer("GET", "cloud/v1/bms/queryBmsListByUser", "null", code = 4001)
        val vm = MyBatteryViewModel(repository)
        waitFor { vm.uiState.viewState is ViewState.Error }
        assertTrue(vm.uiState.items.isEmpty())
    }

    @Test
    fun newsListIsFilledFromTheInformationList() {
        answer("GET", "at/v1/information/tmInformation/list", """[{"id":"7","infoTitle":"Service week"}]""")
        val vm = NewsListViewModel(repository)
        waitFor { vm.newsList.isNotEmpty() }
        assertEquals("Service week", vm.newsList[0].infoTitle)
    }

    @Test
    fun likeRaisesTheCountAndUnlikeLowersIt() {
        val vm = NewsDetailViewModel(repository)
        vm.newsItem = NewsItem(id = "N1", likeCount = 17)
        // The count moves at once, before any answer arrives, hence the immediate check; the
        // request body carries "type":1 for the like and "type":0 for the unlike.
        vm.onLikeClicked(vm.newsItem!!)
        assertEquals(18, vm.newsItem!!.likeCount)
        waitFor { File(folder.root, "requests.log").exists() && requests().contains(""""type":1""") }

        vm.onLikeClicked(vm.newsItem!!)
        assertEquals(17, vm.newsItem!!.likeCount)
        waitFor { requests().contains(""""type":0""") }
    }

    /** The station page opens its station and call sheets only inside selectedStation?.let: a pick must recompose it. */
    @Test
    fun pickedStationIsReadAsState() {
        val vm = ServiceStationViewModel(repository)
        val read = mutableListOf<Any>()
        // Snapshot.observe records every state object read inside the block; a single read means
        // selectedStation is backed by one snapshot state that composition can track.
        Snapshot.observe(readObserver = { read += it }) { vm.selectedStation }
        assertEquals(1, read.size)
    }

    @Test
    fun faultCodeQueryNeedsSpnAndFmiThenGroupsByEcuAndLoadMoreMerges() {
        // Ten hits, a full page of pageSize 10: H1 to H6 have ECU EDC17, H7 to H10 have DCU.
        val page = (1..10).joinToString(",", "[", "]") { """{"ecuType":"${if (it <= 6) "EDC17" else "DCU"}","hitchCode":"H$it"}""" }
        answer("POST", "at/v1/engins/queryByFault", page)
        val vm = FaultCodeViewModel(repository)

        // SPN is checked before FMI: with neither set, the warning asks for SPN, and only once SPN
        // is set does it ask for FMI.
        vm.onSubmitClicked()
        assertEquals("请输入SPN", (vm.messageState as HudMessageState.Warning).message)
        vm.onSpnChanged("100")
        vm.onSubmitClicked()
        assertEquals("请输入FMI", (vm.messageState as HudMessageState.Warning).message)
        vm.onFmiChanged("2")
        vm.onSubmitClicked()
        waitFor { vm.uiState.tabs.isNotEmpty() }
        // Tabs follow first appearance; the EDC17 tab is selected with its 6 rows, and loadEnable
        // is true after a page of 10.
        assertEquals(listOf("EDC17", "DCU"), vm.uiState.tabs)
        assertEquals(6, vm.uiState.contents.size)
        assertTrue(vm.uiState.loadEnable)
        // language stays empty when none was chosen.
        assertTrue(requests(), requests().contains(""""spnCode":"100","fmiCode":"2","language":"","pageNum":1,"pageSize":10"""))

        vm.onTabChanged("DCU")
        vm.onDataLoad()
        waitFor { vm.uiState.contents.size == 8 }
        assertTrue(requests(), requests().contains(""""pageNum":2"""))
    }

    @Test
    fun batteryUnbindNeedsACodeAndSendsVinWithCode() {
        answer("POST", "cloud/v1/bms/unbindBms", "null", code = 4001)
        val vm = BatterySettingViewModel(repository)
        vm.setPrepareParams(BatteryInfo(vin = "LB123"))
        // On the main dispatcher, unBinding's work runs on the looper that waitFor idles.
        val scope = CoroutineScope(Dispatchers.Main)

        // An empty code is refused with a warning before any request is made.
        vm.unBinding(scope, mutableStateOf(""))
        assertEquals("请输入验证码", (vm.messageState as HudMessageState.Warning).message)

        vm.unBinding(scope, mutableStateOf("8642"))
        // The 4001 answer surfaces as an Error carrying the envelope's msg.
        waitFor { vm.messageState is HudMessageState.Error }
        assertEquals("m4001", (vm.messageState as HudMessageState.Error).message)
        assertTrue(requests(), requests().contains("""body={"vin":"LB123","verificationCode":"8642"}"""))
    }

    @Test
    fun oneKeyClearCodeReadsFaultsStartsTheTaskAndPollsItsAlignmentId() {
        // The fault list sits in a nested data.faultCode of the answer; its two entries become two
        // rows.
        answer("POST", "at/v1/engins/gatTroubleCode", """{"data":{"faultCode":[{},{}]}}""")
        // The task's answer "CFG-9" must come back as configAlignmentId in the status poll, as the
        // last assertion checks.
        answer("POST", "at/v1/engins/clearCode", "\"CFG-9\"")
        answer("POST", "at/v1/engins/getTroubleResult", "true")
        val vm = OneKeyClearCodeViewModel(repository)
        vm.setEngineNo("WP10")
        waitFor { vm.uiState.items.size == 2 }

        var started: Boolean? = null
        // oneKeyClearCode suspends, so it runs in a main-dispatcher coroutine, and its Boolean is
        // read once waitFor has let it finish.
        CoroutineScope(Dispatchers.Main).launch { started = vm.oneKeyClearCode("WP10") }
        waitFor { started != null }
        assertEquals(true, started)
        // Countdown first, then the status poll; getTroubleResult answers true, so the page
        // switches to ClearCodeSuccess with progress at 100.
        vm.startCountDownTask()
        vm.getClearCodeStatus()
        waitFor { vm.uiState.navigatePage == ClearCodeNavigatePage.ClearCodeSuccess }
        assertEquals(100f, vm.uiState.clearingProgress)
        assertTrue(requests(), requests().contains("""body={"carEngineNum":"WP10","configAlignmentId":"CFG-9"}"""))
    }

    @Test
    fun dealerSearchSendsTheKeywordAndFailureShowsTheServerMessage() {
        answer("GET", "capp/v1/engins/getDealerList", "null", code = 4002)
        val vm = EngineDealerListViewModel(repository)
        // The keyword goes out as the query parameter param; the 4002 answer shows as its msg,
        // m4002.
        vm.onSearchClicked("Jinan")
        waitFor { vm.messageState is HudMessageState.Error }
        assertEquals("m4002", (vm.messageState as HudMessageState.Error).message)
        assertTrue(requests(), requests().contains("param=Jinan"))
    }

    @Test
    fun repairRequestChecksNameThenPhoneThenLocationBeforeSending() {
        // MMKV is initialised before the view model is made.
        MMKV.initialize(ApplicationProvider.getApplicationContext<Application>())
        val vm = MaintenanceSubmitViewModel(repository)
        // Idles the main looper so the field changes are applied, then submits and returns the
        // warning; a cast failure here means no warning was set.
        fun submitWarns(): String {
            shadowOf(Looper.getMainLooper()).idle()
            vm.onSubmitMaintenanceClicked()
            return (vm.messageState as HudMessageState.Warning).message
        }
        vm.onContactNameChanged("")
        assertEquals("请输入姓名", submitWarns())
        vm.onContactNameChanged("Tom")
        // "Tom" passes the empty check but is refused as a name, while "张三" is accepted.
        assertEquals("请输入正确的姓名", submitWarns())
        vm.onContactNameChanged("张三")
        // Seven digits are refused; the eleven-digit number passes, which leaves the missing
        // location as the next check.
        vm.onContactTelChanged("1380013")
        assertEquals("请输入正确的手机号", submitWarns())
        vm.onContactTelChanged("13800138000")
        assertEquals("未获取到定位信息", submitWarns())
        // None of the refused submits may have reached submitMaintenance.
        assertFalse(File(folder.root, "requests.log").exists() && requests().contains("submitMaintenance"))
    }

    @Test
    fun appointmentSendsThePickedArrivalTime() {
        MMKV.initialize(ApplicationProvider.getApplicationContext<Application>())
        answer("POST", "at/v1/serveStation/submitMaintenance", "\"GD1\"")
        val vm = MaintenanceSubmitViewModel(repository)
        val station = ServiceStationInfo("济南天桥乙服务站", "ST02", "", 117.0, 36.6, "", 0, "")
        vm.setPrepareParams(MaintenancePrepareParams("WCP77770001", inStationMode = false, mapPickedStation = station))
        // The coordinates are set only around onStartLocation and cleared once uiState has a
        // location, so later tests do not see them.
        System.setProperty("iat.location.lat", "36.651")
        System.setProperty("iat.location.lon", "117.012")
        vm.onStartLocation()
        waitFor { vm.uiState.location != null }
        System.clearProperty("iat.location.lat")
        System.clearProperty("iat.location.lon")
        vm.onModeChanged(MaintenanceMode.RegularMaintenance)
        vm.onTotalMileageOrVehicleTimeChanged("5000")
        vm.onContactNameChanged("李明")
        vm.onContactTelChanged("13800000000")
        // The picked time reaches reserveStart as year-month-day then hours:minutes:seconds, with
        // seconds at zero.
        vm.onDateTimeChanged(LocalDateTime.of(2026, 12, 17, 9, 30))
        vm.onSubmitMaintenanceClicked()
        waitFor { requests().contains("serveStation/submitMaintenance") }
        assertTrue(requests(), requests().contains(""""reserveStart":"2026-12-17 09:30:00"""))
    }

    /** Two check-sheet images that both upload: the form is submitted, with no upload error shown on the way. */
    @Test
    fun scannedFormWithTwoUploadedImagesSubmitsWithoutAnError() {
        MMKV.initialize(ApplicationProvider.getApplicationContext<Application>())
        val keys = listOf("k1", "k2")
        answer("POST", "at/v1/serveStation/batchSignedUrl", Gson().toJson(keys.map { Gson().toJson(mapOf("key" to it, "url" to "${backend.url}up/$it")) }))
        answer("POST", "at/v1/serveStation/scanCodeToAdd", "null")
        // Answer files for the PUT uploads to those urls.
        keys.forEach { File(folder.root, "PUT/up/$it.json").apply { parentFile.mkdirs() }.writeText("{}") }
        val vm = ScannerFormsViewModel(repository, RepositoryDataDict(RepositoryComponent.provideLocalDB()))
        // Each key maps to an empty temporary .jpg whose path is also passed to onImageSelected.
        keys.forEach { vm.tempIdToImagePathMap[it] = folder.newFile("$it.jpg").path.also(vm::onImageSelected) }
        val errors = mutableListOf<String>()
        // Records every Error message written to messageState during the submit, not only the last
        // one, so an error that is later replaced still counts; disposed in finally.
        val observer = Snapshot.registerGlobalWriteObserver { (vm.messageState as? HudMessageState.Error)?.let { errors += it.message } }
        try {
            vm.onFinalSubmitClicked()
            waitFor { vm.navigationToSubmittedPage }
        } finally {
            observer.dispose()
        }
        assertEquals(emptyList<String>(), errors)
        // The form request itself must have been sent.
        assertTrue(requests(), requests().contains("scanCodeToAdd"))
    }
}
