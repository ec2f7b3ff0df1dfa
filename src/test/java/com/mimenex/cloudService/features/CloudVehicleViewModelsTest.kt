package com.mimenex.cloudService.features

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.mimenex.app.iat.respository.interceptors.StatusCodeInterceptor
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.features.vehicle.view.maintenace.ViewState
import com.mimenex.cloudService.features.vehicle.vm.AddMaintenanceRecordViewModel
import com.mimenex.cloudService.features.vehicle.vm.FuelTankLevelViewModel
import com.mimenex.cloudService.features.vehicle.vm.MaintenanceRecordViewModel
import com.mimenex.cloudService.features.vehicle.vm.OilRankViewModel
import com.mimenex.cloudService.features.vehicle.vm.VehicleTrackViewModel
import com.mimenex.cloudService.respository.RepositoryCloudService
import com.mimenex.cloudService.respository.di.RepositoryCloudServiceComponent
import com.mimenex.stubs.backend.BackendStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.nio.file.Files

/**
 * The cloud home and diesel vehicle view models, each with its repository, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudVehicleViewModelsTest {

    private lateinit var data: File
    private lateinit var backend: BackendStandIn
    private lateinit var repository: RepositoryCloudService

    @Before
    fun setUp() {
        data = Files.createTempDirectory("cloud-vm").toFile()
        backend = BackendStandIn(data)
        val retrofit = Retrofit.Builder()
            .baseUrl(backend.url)
            .client(OkHttpClient.Builder().addInterceptor(StatusCodeInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
        // The one repository every view model in a test is built on.
        repository = RepositoryCloudService(RepositoryCloudServiceComponent.provideRemoteAPICloudService(retrofit))
    }

    @After
    fun tearDown() {
        backend.close()
        data.deleteRecursively()
    }

    private fun answer(method: String, path: String, json: String) {
        // E.g. answer("GET", "common/bindList", ...) creates
        // GET/WOAT-MIMENEX/cloud/v1/common/bindList.json under the data directory.
        File(data, "$method/WOAT-MIMENEX/cloud/v1/$path.json").apply { parentFile!!.mkdirs() }.writeText(json)
    }

    /**
     * Yields an empty string while no request has been logged.
     */
    private fun requests() = File(data, "requests.log").takeIf { it.exists() }?.readText() ?: ""

    /** Runs the main looper until [done] holds (the answers come back on OkHttp's threads). */
    private fun awaitMain(done: () -> Boolean) {
        // Polls for up to 10 seconds, idling the main looper between checks so the answers that
        // arrive on OkHttp's threads can post their results.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // done() is checked once more after the loop, so a condition met on the last round still
        // passes; a timeout prints the request log.
        assertTrue("timed out; requests:\n${requests()}", done())
    }

    @Test
    fun homePicksTheFirstBoundEngineAndReadsItsFunctionCodes() {
        // Two engines are bound; the home page must pick the first, E1.
        answer("GET", "common/bindList", """{"code":200,"msg":"","data":{"engineCodeList":["E1","E2"],"bmsList":["B1"]}}""")
        answer("GET", "common/homePageFunction", """{"code":200,"msg":"","data":{"cloudServiceDomain":1001,"vehiclePlateCode":"ABC123",
            "functionList":[{"functionCode":12002,"authCode":1303},{"functionCode":12004,"authCode":1302}]}}""")
        val vm = CloudServiceViewModel(repository)

        vm.initHomeData()
        awaitMain { vm.dieselCarFunctionList.value != null }

        assertEquals("E1", vm.engineCodeForHomeData.value)
        assertEquals(1001, vm.cloudServiceDomain.value)
        assertEquals("ABC123", vm.cloudServiceHomeData.value?.vehiclePlateCode)
        // Per these assertions, functionCode 12002 fills oilRank with 1303 and functionCode 12004
        // fills ota with 1302.
        assertEquals(1303, vm.dieselCarFunctionList.value?.oilRank)
        assertEquals(1302, vm.dieselCarFunctionList.value?.ota)
        // The trailing space ends the query, so engineCode=E1 is the only parameter sent.
        assertTrue(requests(), requests().contains("GET /WOAT-MIMENEX/cloud/v1/common/homePageFunction?engineCode=E1 "))
    }

    @Test
    fun homeWithNothingBoundShowsTheDemoEngine() {
        // With no engine and no BMS bound, the home page falls back to engine WCP88888888 and asks
        // for its functions.
        answer("GET", "common/bindList", """{"code":200,"msg":"","data":{"engineCodeList":[],"bmsList":[]}}""")
        answer("GET", "common/homePageFunction", """{"code":200,"msg":"","data":{"cloudServiceDomain":1001,"functionList":[]}}""")
        val vm = CloudServiceViewModel(repository)

        vm.initHomeData()
        awaitMain { vm.dieselCarFunctionList.value != null }

        assertEquals("WCP88888888", vm.engineCodeForHomeData.value)
        assertTrue(requests(), requests().contains("homePageFunction?engineCode=WCP88888888 "))
    }

    @Test
    fun homeMarksAnUnknownEngineAsNotSupported() {
        // Code 5001 in the body: dataInit still becomes true, isEngineSupport turns false and
        // bmsHomeData turns true.
        answer("GET", "common/homePageFunction", """{"code":5001,"msg":"未查询到[E9]发动机信息","data":null}""")
        val vm = CloudServiceViewModel(repository)

        runBlocking { vm.fetchHomePageData("E9") }
        awaitMain { vm.dataInit.value == true }

        assertEquals(false, vm.isEngineSupport.value)
        assertEquals(true, vm.bmsHomeData.value)
    }

    @Test
    fun oilRankShowsTheRankOfTheChosenPeriod() {
        answer("GET", "oil/OilConsumeRank/queryOilConsumeRank", """{"code":200,"msg":"","data":{"oilConsumptionRank":3,"rank":3,"total":40}}""")
        val vm = OilRankViewModel(repository)

        // The period is passed as the string "84" and sent as dayNumber=84.
        vm.fetchOilConsumeRankInfo("E1", "84")
        awaitMain { vm.dataQueryOver.value == true }

        assertEquals(3, vm.oilConsumeRankData.value?.oilConsumptionRank)
        assertEquals(40, vm.oilConsumeRankData.value?.total)
        assertTrue(requests(), requests().contains("queryOilConsumeRank?engineCode=E1&dayNumber=84 "))
    }

    @Test
    fun fuelTankLoadsTheMonthAndChecksANewRecordBeforeSending() {
        answer("GET", "oil/fuelLiquidLevel/queryMonthLevel", """{"code":200,"msg":"","data":{"sumFuelPay":812.5,"sumFuelVolume":100.0}}""")
        val vm = FuelTankLevelViewModel(repository)

        runBlocking { vm.getFuelLiquidLevelByMonth("E1", "2024-05") }
        awaitMain { vm.dataInit.value == true }
        assertEquals(812.5, vm.fuelTankLevelInfo.value?.sumFuelPay)
        assertTrue(requests(), requests().contains("queryMonthLevel?engineCode=E1&yearMonth=2024-05 "))

        // "10.125" has three decimals, so the record must be refused.
        vm.updateRecordDate("E1", "2024-05-03 10:00:00", "Station", "80", "10.125")
        // Idles the looper so any main-thread update made by updateRecordDate is applied before
        // addFuelRecord reads the record.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, runBlocking { vm.addFuelRecord() })
        assertEquals("加油量必须是合理数字，且小数点后最多两位！", vm.submitMsg)
        // The refused record never produces a userInsert request.
        assertFalse(requests().contains("userInsert"))
    }

    @Test
    fun fuelTankDeleteWithoutAChosenRecordEndsWithoutSending() {
        val vm = FuelTankLevelViewModel(repository)

        // Main.immediate starts the body at once when already on the main thread; with no record
        // chosen, deleteFuelRecord returns null and sends no userDelete.
        val result = CoroutineScope(Dispatchers.Main.immediate).async { vm.deleteFuelRecord() }
        awaitMain { result.isCompleted }

        // The deferred has already completed, so await returns without waiting.
        assertEquals(null, runBlocking { result.await() })
        assertFalse(requests().contains("userDelete"))
    }

    @Test
    fun maintenanceListShowsTheRecordsAndAFailedAnswerAsNoRecords() {
        answer("GET", "oil/maintenance/getRecords", """{"code":200,"msg":"","data":[{"id":7,"stationName":"S1","useMileage":82600}]}""")
        val vm = MaintenanceRecordViewModel(repository)

        runBlocking { vm.getMaintenanceRecordsForEld("E1") }
        awaitMain { vm.uiState.viewState == ViewState.Success }
        assertEquals("S1", vm.uiState.items.single().stationName)

        // the repository turns a failed answer into an empty list: the page shows its empty state
        File(data, "GET/WOAT-MIMENEX/cloud/v1/oil/maintenance/getRecords.json").delete()
        runBlocking { vm.getMaintenanceRecordsForEld("E1") }
        // After the failed answer the list empties while viewState stays Success.
        awaitMain { vm.uiState.items.isEmpty() }
        assertEquals(ViewState.Success, vm.uiState.viewState)
    }

    @Test
    fun trackAsksForTheChosenDateRange() {
        answer("GET", "oil/vehicleData/vehicleTrack", """{"code":200,"msg":"","data":[{"detail":[]}]}""")
        val vm = VehicleTrackViewModel(repository)
        // Both dates are set directly on the view model before the call and become startTime and
        // endTime in the query.
        vm.startDate = "2024-05-01"
        vm.endDate = "2024-05-07"

        runBlocking { vm.getVehicleTrack("E1") }
        awaitMain { vm.dataInit.value == true }

        // One track entry with an empty detail list still counts as one item.
        assertEquals(1, vm.vehicleTrackList.value.size)
        assertTrue(requests(), requests().contains("vehicleTrack?engineCode=E1&startTime=2024-05-01&endTime=2024-05-07 "))
    }

    @Test
    fun addMaintenanceRecordChecksTheMileageThenPostsTheRecord() {
        answer("GET", "oil/maintenance/new/getMaintenanceContent", """{"code":200,"msg":"","data":[]}""")
        answer("POST", "oil/maintenance/new/addRecords", """{"code":200,"msg":"","data":1}""")
        val vm = AddMaintenanceRecordViewModel(repository)

        // "12a" is not a number, so the mileage message is set and the submit returns false before
        // any post.
        vm.updateRecordDate("E1", "2024-05-03", "12a", listOf(2, 5), "S1", "")
        assertEquals(false, runBlocking { vm.addMaintenanceRecords() })
        assertEquals("总里程输入不合理！", vm.submitMsg)

        vm.updateRecordDate("E1", "2024-05-03", "82600", listOf(2, 5), "S1", "")
        // This submit reaches the network, so it runs on the main dispatcher and awaitMain keeps
        // idling the looper until it completes.
        val result = CoroutineScope(Dispatchers.Main.immediate).async { vm.addMaintenanceRecords() }
        awaitMain { result.isCompleted }

        // The body carries useMileage as the number 82600, the content ids as [2,5] and an empty
        // phone as "".
        assertTrue(requests(), requests().contains(
            """POST /WOAT-MIMENEX/cloud/v1/oil/maintenance/new/addRecords body={"engineNo":"E1","dt":"2024-05-03","useMileage":82600,"maintenContentIds":[2,5],"stationName":"S1","stationPhone":""}"""))
    }

    @Test
    fun addMaintenanceRecordTakesAMobileNumberAsThePhone() {
        answer("GET", "oil/maintenance/new/getMaintenanceContent", """{"code":200,"msg":"","data":[]}""")
        answer("POST", "oil/maintenance/new/addRecords", """{"code":200,"msg":"","data":1}""")
        val vm = AddMaintenanceRecordViewModel(repository)

        // An 11-digit mobile number is given as the station phone and must be accepted.
        vm.updateRecordDate("E1", "2024-05-03", "82600", listOf(2), "S1", "13912345678")
        val result = CoroutineScope(Dispatchers.Main.immediate).async { vm.addMaintenanceRecords() }
        awaitMain { result.isCompleted }

        // submitMsg is the failure message, so a refused record shows its reason when the
        // assertion fails.
        assertTrue(vm.submitMsg, requests().contains(""""stationName":"S1","stationPhone":"13912345678"}"""))
    }
}
