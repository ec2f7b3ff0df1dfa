package com.mimenex.cloudService.features

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.mimenex.app.iat.respository.interceptors.StatusCodeInterceptor
import com.mimenex.cloudService.features.batterypower.view.faulthistory.SubmitInformPhone
import com.mimenex.cloudService.features.batterypower.vm.BmsFaultHistoryViewModel
import com.mimenex.cloudService.features.batterypower.vm.BmsInfoModel
import com.mimenex.cloudService.model.response.HudMessageState
import androidx.compose.runtime.MutableState
import com.mimenex.cloudService.features.gasmachinery.vm.GasDrivingAdviceViewModel
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.features.machinery.vm.MachineryFuelTankLevelViewModel
import com.mimenex.cloudService.features.motorcade.view.loadRunDataOdometer
import com.mimenex.cloudService.features.motorcade.vm.AddMotorcadeModel
import com.mimenex.cloudService.features.motorcade.vm.AttendanceStatisticsModel
import com.mimenex.cloudService.features.motorcade.vm.FuelConsumptionRankingModel
import com.mimenex.cloudService.features.motorcade.vm.MotorcadeHomePageModel
import com.mimenex.cloudService.respository.RepositoryCloudService
import com.mimenex.cloudService.respository.RepositoryCloudServiceBattery
import com.mimenex.cloudService.respository.RepositoryCloudServiceMotorcade
import com.mimenex.cloudService.respository.di.RepositoryCloudServiceComponent
import com.mimenex.stubs.backend.BackendStandIn
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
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
import java.io.File

/**
 * Fleet, power battery, machinery and gas jobs: view model + repository against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudBJobsTest {

    /**
     * TemporaryFolder gives each test a fresh root, so answer files and the request log never
     * carry over from one test to the next.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var backend: BackendStandIn
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        // Utils is initialised with the Robolectric application context before any view model or
        // repository is created.
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        backend = BackendStandIn(folder.root)
        retrofit = Retrofit.Builder().baseUrl(backend.url)
            .client(OkHttpClient.Builder().addInterceptor(StatusCodeInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Writes the answer for one method and path, e.g. answer("GET", "bms/queryBmsInfo", ...)
     * creates GET/WOAT-MIMENEX/cloud/v1/bms/queryBmsInfo.json; writing the same path again
     * replaces the earlier answer.
     */
    private fun answer(method: String, path: String, json: String) =
        File(folder.root, "$method/WOAT-MIMENEX/cloud/v1/$path.json").apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Returns an empty string while nothing has been logged, so the assertFalse checks also work
     * when no request was sent at all.
     */
    private fun requests() = File(folder.root, "requests.log").let { if (it.exists()) it.readText() else "" }

    /** Runs the main looper (view model scope, LiveData) until [done] holds. */
    private fun until(done: () -> Boolean) {
        // At most 400 rounds with a 10 ms sleep each, about four seconds plus idle time. Each
        // round first drains the main looper so posted LiveData updates and main-dispatcher
        // coroutines run, then tests the condition; on timeout the failure message carries the
        // request log.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out; requests: ${requests()}")
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> onMain(block: suspend () -> T): T {
        // Under Robolectric the main dispatcher posts to the main looper, so the block only makes
        // progress while until idles it; getCompleted then returns the value or rethrows the
        // block's exception.
        val result: Deferred<T> = CoroutineScope(Dispatchers.Main).async { block() }
        until { result.isCompleted }
        return result.getCompleted()
    }

    private fun battery() =
        RepositoryCloudServiceBattery(RepositoryCloudServiceComponent.provideRemoteAPICloudServiceBattery(retrofit))
    private fun cloud() = RepositoryCloudService(RepositoryCloudServiceComponent.provideRemoteAPICloudService(retrofit))
    private fun motorcade() =
        RepositoryCloudServiceMotorcade(RepositoryCloudServiceComponent.provideRemoteAPICloudServiceMotorcade(retrofit))

    @Test
    fun fleetHomeOpensTheFirstFleetAndItsShares() {
        // Two fleets come back and the second has only an id; the home page must take the first
        // one, North with id 5.
        answer("GET", "oil/motorcade/queryMotorcadeListByUser",
            """{"code":200,"msg":"","data":[{"motorcadeId":5,"motorcadeName":"North","vehicleCount":10},{"motorcadeId":6}]}""")
        answer("GET", "oil/motorcade/motorcadeHomePage", """{"code":200,"msg":"","data":{"vehicleCount":10,"badCount":3}}""")
        val model = MotorcadeHomePageModel(motorcade())

        model.initHomeData()
        until { model.dataQueryOver.value == true }

        assertEquals("North", model.motorcadeForHomeData.value)
        // badCount 3 over vehicleCount 10 gives 0.3, compared within 1e-9.
        assertEquals(0.3, model.badCountDetail.value!!, 1e-9)
        // The home page request carries the id of the first fleet, 5.
        assertTrue(requests(), requests().contains("motorcadeHomePage?motorcadeId=5"))
    }

    @Test
    fun fleetWithoutVehiclesShowsNoneOfThePreviousFleets() {
        answer("GET", "oil/motorcade/motorcadeStateDetail", """{"code":200,"msg":"","data":{"singleVehicleInfoDtoList":[{"engineCode":"E1"}]}}""")
        val model = MotorcadeHomePageModel(motorcade())
        model.fetchMotorcadeCurrentStateDetail(5)
        until { model.dataQueryOver.value == true }
        // Overwrites the same answer file between the two fetches, so the second fetch sees an
        // empty vehicle list while the model still holds E1 from the first.
        answer("GET", "oil/motorcade/motorcadeStateDetail", """{"code":200,"msg":"","data":{"singleVehicleInfoDtoList":[]}}""")

        model.fetchMotorcadeCurrentStateDetail(6)
        until { model.dataQueryOver.value == true }

        // orEmpty treats a null list as empty, so the check passes whether the model clears the
        // list or sets it to empty.
        assertEquals(emptyList<String>(), model.singleVehicleStateDetailDto.value.orEmpty().map { it.engineCode })
    }

    @Test
    fun fleetFuelRankingListsTheFleetsVehicles() {
        answer("GET", "oil/motorcade/motorcadeOilConsumptionDetail",
            """{"code":200,"msg":"","data":{"oilConsumeScore":81,"singleVehicleInfoDtoList":[
              {"engineCode":"E1","vehiclePlateCode":"京A1","oilConsumeScore":90},{"engineCode":"E2","oilConsumeScore":70}]}}""")
        val model = FuelConsumptionRankingModel(motorcade())

        model.fetchMotorcadeOilConsumptionDetail(7)
        until { model.dataQueryOver.value == true }

        // The vehicles keep the order of the reply, E1 then E2.
        assertEquals(listOf("E1", "E2"), model.singleVehicleInfoDto.value!!.map { it.engineCode })
        assertTrue(requests(), requests().contains("motorcadeOilConsumptionDetail?motorcadeId=7"))
    }

    @Test
    fun attendanceOdometerAsksForThatSeriesAndRemembersIt() {
        answer("GET", "oil/motorcade/motorcadeAttendanceDetail",
            """{"code":200,"msg":"","data":{"data":"92%","mapDataDTOList":[{"data":"120","dt":"2024-05-01"}]}}""")
        val model = AttendanceStatisticsModel(motorcade())

        // The page's coroutine scope may resume on another thread (as the Compose test dispatcher does): an unconfined
        // caller starts here, on the main thread, and the model must still set its LiveData on the main thread.
        CoroutineScope(Dispatchers.Unconfined).launch {
            loadRunDataOdometer(model, "7", mutableStateOf("2024-05-01"), mutableStateOf("2024-05-31"))
        }
        until { model.motorcadeData.value != null }

        assertEquals("120", model.motorcadeData.value!!.single().data)
        assertEquals("odometer", model.motorcadeAttendance.value)
        // The series name odometer and both chosen dates end up in the query together with the
        // fleet id.
        assertTrue(requests(), requests().contains("motorcadeId=7&name=odometer&timeBegin=2024-05-01&timeEnd=2024-05-31"))
    }

    @Test
    fun batteryInfoLoadsForTheVin() {
        answer("GET", "bms/queryBmsInfo", """{"code":200,"msg":"","data":{"brandName":"BrandX","deviceType":"BMS-2"}}""")
        val model = BmsInfoModel(battery())

        // The method name is used as it stands; the query asserted below shows it fetches BMS info
        // for the VIN passed.
        model.fetchMotorcadeDriveScoreDetail("LVIN0001")
        until { model.bmsInfo.value != null }

        assertEquals("BrandX", model.bmsInfo.value!!.brandName)
        assertTrue(requests(), requests().contains("queryBmsInfo?vin=LVIN0001"))
    }

    @Test
    fun machineryFuelTankMonthLoads() {
        answer("GET", "machinery/queryMonthLevel",
            """{"code":200,"msg":"","data":{"sumFuelVolume":80.5,"listFuelLiquidLevelDTO":[{"dt":"2024-05-02","idString":"9","netFlag":1}]}}""")
        val model = MachineryFuelTankLevelViewModel(cloud())

        // runBlocking only waits for the call to return; the LiveData is set through the main
        // looper, so until drives it before the check.
        runBlocking { model.getMachineryFuelLiquidLevelByMonth("M1", "2024-05") }
        until { model.dataInit.value == true }

        assertEquals("9", model.maFuelTankLevelInfo.value!!.listFuelLiquidLevelDTO!!.single().idString)
        assertTrue(requests(), requests().contains("queryMonthLevel?engineCode=M1&yearMonth=2024-05"))
    }

    @Test
    fun gasDrivingAdviceAsksForTheChosenRange() {
        answer("GET", "gas/proposal", """{"code":200,"msg":"","data":{"driveScore":"88"}}""")
        val model = GasDrivingAdviceViewModel(cloud())

        // The engine code and the day count 7 are passed straight through as engineCode and
        // dayNumber.
        runBlocking { model.getGasDriveProposal("G1", 7) }
        until { model.gasDrivingAdviceInfo.value != null }

        assertEquals("88", model.gasDrivingAdviceInfo.value!!.driveScore)
        assertTrue(requests(), requests().contains("proposal?engineCode=G1&dayNumber=7"))
    }

    @Test
    fun createFleetChecksTheNameThenPostsTheChosenEngines() {
        answer("POST", "oil/motorcade/createMotorcade", """{"code":200,"msg":"","data":true}""")
        val model = AddMotorcadeModel(motorcade())

        // The three-argument call fills the form and the no-argument call submits it, returning
        // false when the form is refused; an empty name is refused first.
        model.createMotorcade(listOf("E1"), "", 1)
        assertEquals(false, onMain { model.createMotorcade() })
        assertEquals("请输入车队名称", model.submitMsg)

        // This name has 21 characters, one over the 20-character limit the message names.
        model.createMotorcade(listOf("E1"), "一二三四五六七八九十一二三四五六七八九十一", 1)
        assertEquals(false, onMain { model.createMotorcade() })
        assertEquals("车队名称不能超过20个字符", model.submitMsg)
        // Neither refused form reached the network.
        assertFalse(requests().contains("createMotorcade"))

        model.createMotorcade(listOf("E1", "E2"), "North fleet", 1)
        onMain { model.createMotorcade() }
        // The body keys come in the order engineCodeList, motorcadeName, motorcadeType, and both
        // picked engines are sent.
        assertTrue(requests(), requests().contains("""body={"engineCodeList":["E1","E2"],"motorcadeName":"North fleet","motorcadeType":1}"""))
    }

    @Test
    fun createFleetKeepsTheFirstPickedEngine() {
        val model = AddMotorcadeModel(motorcade())

        // Picking E1 and then E2, both with true, leaves both in the list in the order picked.
        model.updateCreateMotorcadeList("E1", true)
        model.updateCreateMotorcadeList("E2", true)

        assertEquals(listOf("E1", "E2"), model.createMotorcadeList.value)
    }

    @Test
    fun createFleetRefusedByTheServerEndsTheSubmit() {
        // The reply carries code 500 in its body; submit must finish with false so that onMain
        // completes instead of timing out.
        answer("POST", "oil/motorcade/createMotorcade", """{"code":500,"msg":"车队已存在","data":null}""")
        val model = AddMotorcadeModel(motorcade())

        model.createMotorcade(listOf("E1"), "North fleet", 1)
        assertEquals(false, onMain { model.createMotorcade() })
    }

    @Test
    fun dieselHomeWithAnEntryLackingItsCodeStillShowsTheOthers() {
        // The first entry has no authCode; the second entry's authCode 1303 must still reach
        // vehicleAnalysis, and dataInit must still become true.
        answer("GET", "common/homePageFunction", """{"code":200,"msg":"","data":{"cloudServiceDomain":1001,
            "functionList":[{"functionCode":12002},{"functionCode":12003,"authCode":1303}]}}""")
        val model = CloudServiceViewModel(cloud())

        runBlocking { model.fetchHomePageData("WCP11112222") }
        until { model.dataQueryOver.value == true }

        assertEquals(true, model.dataInit.value)
        assertEquals(1303, model.dieselCarFunctionList.value!!.vehicleAnalysis)
    }

    @Test
    fun machineryFuelRecordRejectsBadAmountsAndPostsNumbers() {
        answer("POST", "machinery/insertFuelLiquidLevel", """{"code":200,"msg":"","data":true}""")
        val model = MachineryFuelTankLevelViewModel(cloud())

        // "12.345" has three decimals, so the record is refused with the at-most-two-decimals
        // message before any request.
        model.updateRecordDate("M1", "2024-05-02 08:00:00", "Depot", "100", "12.345")
        assertEquals(false, onMain { model.addMachineryFuelRecord() })
        assertEquals("加油量必须是合理数字，且小数点后最多两位！", model.submitMsg)

        // 100.5 and 12.3 pass, and the body carries them as JSON numbers, not strings.
        model.updateRecordDate("M1", "2024-05-02 08:00:00", "Depot", "100.5", "12.3")
        onMain { model.addMachineryFuelRecord() }
        assertTrue(requests(), requests().contains("insertFuelLiquidLevel body="))
        assertTrue(requests(), requests().contains(""""userFuelPay":100.5,"userFuelVolume":12.3"""))
    }

    @Test
    fun batteryFaultListAsksForTheChosenDays() {
        answer("GET", "bms/queryFaultList", """{"code":200,"msg":"","data":[{"faultCode":"F01","dayNum":1}]}""")
        val model = BmsFaultHistoryViewModel(battery())

        // The selection lands in uiState through the main looper; the test waits for it so that
        // queryFaultList reads the chosen range.
        model.onTimeSelectedItem("近一天")
        until { model.uiState.timeSelected == "近一天" }
        model.queryFaultList("LVIN0001")
        until { model.dataQueryOver.value == true }

        assertEquals("F01", model.bmsFaultList.value!!.single().faultCode)
        // The trailing space after dayNum=1 ends the query in the log line, so dayNum=10 would not
        // match; the one-day choice must send dayNum=1.
        assertTrue(requests(), requests().contains("queryFaultList?vin=LVIN0001&") && requests().contains("dayNum=1 "))
    }

    @Test
    fun batteryAlertPhoneNeedsANumberThenPostsNumberCodeAndVin() {
        answer("POST", "bms/updateInformPhone", """{"code":200,"msg":"","data":true}""")
        val model = BmsFaultHistoryViewModel(battery())
        // SubmitInformPhone takes a Kotlin ObjectRef to the phone state, so the test builds one
        // and can later put a number in through element.
        val phone = kotlin.jvm.internal.Ref.ObjectRef<MutableState<String>>().apply { element = mutableStateOf("") }
        // The scope runs on the main dispatcher, and the last argument is the verification code
        // state whose 2468 appears in the posted body.
        val submit = SubmitInformPhone(phone, model, "LVIN0001", CoroutineScope(Dispatchers.Main), mutableStateOf("2468"))

        // With an empty phone the warning is set at once, without idling the looper, and no
        // request goes out.
        submit("")
        assertEquals("请输入新手机号", (model.messageState as HudMessageState.Warning).message)
        assertFalse(requests().contains("updateInformPhone"))

        phone.element.value = "13800000000"
        submit("")
        // Success is only set after the post's reply has been handled on the main looper, so the
        // test waits for it before reading the log.
        until { model.messageState is HudMessageState.Success }
        assertTrue(requests(), requests().contains("""body={"informPhone":"13800000000","verificationCode":"2468","vin":"LVIN0001"}"""))
    }
}
