package com.mimenex.antiCounterfeitingCode.viewmodel

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.mimenex.antiCounterfeitingCode.repository.RepositoryAntiCounterfeitingCode
import com.mimenex.antiCounterfeitingCode.repository.api.APISchemeAntiCounterfeitingCode
import com.mimenex.antiCounterfeitingCode.view.StartScanAction
import com.mimenex.app.iat.respository.interceptors.StatusCodeInterceptor
import com.mimenex.base.CoreApp
import com.mimenex.base.arch.repository.NetworkBuilder
import com.mimenex.stubs.backend.BackendStandIn
import java.io.File
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The anti-counterfeiting tab's view model with its repository, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AntiBGViewModelTest {

    /**
     * Each test gets its own folder, so replies and the request log do not carry over.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var backend: BackendStandIn
    private lateinit var repository: RepositoryAntiCounterfeitingCode

    @Before
    fun setUp() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        CoreApp.instance = object : CoreApp() {} // read by WebViewConnect (the red-envelope tabs' H5 links)
        backend = BackendStandIn(folder.root)
        val client = NetworkBuilder.buildOkHttpClient {
            NetworkBuilder.defaultHttpClientConfig(it)
            it.addInterceptor(StatusCodeInterceptor())
        }
        repository = RepositoryAntiCounterfeitingCode(
            Retrofit.Builder().baseUrl(backend.url).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(APISchemeAntiCounterfeitingCode::class.java)
        )
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Wraps data in the reply envelope; msg is m plus the code, so a call with code 500 answers
     * msg m500, and code defaults to 200.
     */
    private fun answer(method: String, path: String, data: String, code: Int = 200) {
        File(folder.root, "$method/ESHOP-INTERFACE/$path.json").apply { parentFile.mkdirs() }
            .writeText("""{"code":$code,"msg":"m$code","data":$data}""")
    }

    /**
     * Polls for up to 5 s of real time, idling the main looper between checks so that main-thread
     * coroutines and LiveData deliveries can run; on timeout, check throws IllegalStateException.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Opening the tab loads its background and the user's rights; a scan posts the code and hands on the result. */
    @Test
    fun tabLoadsBackgroundAndRightsAndScanPostsTheCode() {
        answer("GET", "ec/decoration/getAdvertInfo",
            """{"decNo":"app_anti_fake_home_page","elementVOList":[{"elementName":"bg"}]}""")
        answer("GET", "sc/approvalRelation/checkAuthority", """{"isApprover":false,"isRpAuthority":true}""")
        answer("POST", "sc/rpScanInfo/scanCode", """{"redPacket":"RP1","oneAmount":"6.6"}""")

        val vm = AntiBGViewModel(repository)
        val backgrounds = mutableListOf<List<String?>>() // what the tab's observer is handed, as it is handed
        vm.tabBGList.observeForever { list -> backgrounds += list.map { it.elementName } }
        // Waits for both loads, since the rights and the background come from separate requests.
        waitFor { vm.isRpAuthority.value == true && backgrounds.last().isNotEmpty() }
        // The scan post reads the red packet from this held model, so it is set before
        // getscanCode.
        vm.postScanCode.value.redPacket = "RP1"
        vm.getscanCode()
        waitFor { vm.scanCodeData.value != null }

        assertEquals(listOf("bg"), backgrounds.last())
        assertEquals(true, vm.isCode.value)
        assertEquals("6.6", vm.scanCodeData.value!!.data?.oneAmount)
        assertTrue(File(folder.root, "requests.log").readText().contains("\"redPacket\":\"RP1\""))
    }

    /** Scanning a red-packet QR code (camera stand-in) posts the text after '=' as the red packet. */
    @Test
    fun scannedRedPacketLinkPostsTheCodeAfterEquals() {
        answer("POST", "sc/rpScanInfo/scanCode", """{"redPacket":"RP77","oneAmount":"5"}""")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bg = AntiBGViewModel(repository)
        // The scan result is taken from this property; the text after '=' is RP77, which the log
        // must show was posted.
        System.setProperty("iat.scan.result", "https://q.example/r?code=RP77")
        try {
            // StartScanAction is built with an activity, a scope, a view and both view models,
            // then invoked at once.
            StartScanAction(activity, MainScope(), View(activity), bg, AntiCounterfeitingCodeViewModel(repository))()
            waitFor { bg.scanCodeData.value != null }
        } finally {
            System.clearProperty("iat.scan.result")
        }
        assertEquals("5", bg.scanCodeData.value!!.data?.oneAmount)
        assertTrue(File(folder.root, "requests.log").readText().contains("\"redPacket\":\"RP77\""))
    }

    /** A scanned code whose text holds the word "error" is still a successful scan. */
    @Test
    fun scannedLinkWithErrorInItsTextPostsTheCode() {
        answer("POST", "sc/rpScanInfo/scanCode", """{"redPacket":"RP78","oneAmount":"7"}""")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bg = AntiBGViewModel(repository)
        // The text contains error before the equals sign, yet the test expects the code RP78 to be
        // posted.
        System.setProperty("iat.scan.result", "https://q.example/error-free?code=RP78")
        try {
            StartScanAction(activity, MainScope(), View(activity), bg, AntiCounterfeitingCodeViewModel(repository))()
            waitFor { bg.scanCodeData.value != null }
        } finally {
            System.clearProperty("iat.scan.result")
        }
        assertTrue(File(folder.root, "requests.log").readText().contains("\"redPacket\":\"RP78\""))
    }

    @Test
    fun redPacketQueryFillsTheSevenRows() {
        answer("GET", "sc/redPacket/rpInfo", """{"oneUser":"Li","onePhone":"139","oneAmount":"8.8"}""")
        val vm = AntiBGViewModel(repository)
        vm.getRpInfo("RP9")
        // Waits until the list reaches seven rows; the first row's content is oneUser and the
        // seventh is oneAmount.
        waitFor { vm.redEnvelopeInformationList.size == 7 }
        assertEquals("Li", vm.redEnvelopeInformationList[0].content)
        assertEquals("8.8", vm.redEnvelopeInformationList[6].content)
    }

    /** Security-code verdict: under 4 scans genuine (1), 4..10 warning (3), over 10 likely fake (4), query failure invalid (2). */
    @Test
    fun securityCodeVerdictFollowsScanCount() {
        val vm = AntiBGViewModel(repository)
        // The pairs of scan count and expected verdict sit on the boundaries: 3 gives 1, 4 and 10
        // give 3, and 11 gives 4.
        for ((count, type) in listOf(3 to 1, 4 to 3, 10 to 3, 11 to 4)) {
            answer("GET", "sc/redPacket/scInfo", """{"scanCount":$count}""")
            // Reset before each query so the wait sees this query's verdict, not the one left from
            // the previous pair.
            vm.securityType = null
            vm.getScInfo("S$count")
            waitFor { vm.securityType != null }
            assertEquals("scanCount $count", type, vm.securityType)
        }
        // Code 500 with null data yields verdict 2, and the details model then holds 500 as both
        // scanCount and code.
        answer("GET", "sc/redPacket/scInfo", "null", code = 500)
        vm.securityType = null
        vm.getScInfo("BAD")
        waitFor { vm.securityType != null }
        assertEquals(2, vm.securityType)
        assertEquals(500, vm.securityCodeDetailsMode?.scanCount)
        assertEquals(500, vm.securityCodeDetailsMode?.code) // the page shows an invalid code by it
    }

    /** A query refused with a code other than 500 shows the invalid-code view, not a genuine one. */
    @Test
    fun securityCodeRefusedWithAnotherCodeShowsTheInvalidView() {
        // Code 400, not 500, yet the details model's code must still be 500.
        answer("GET", "sc/redPacket/scInfo", "null", code = 400)
        val vm = AntiBGViewModel(repository)
        vm.securityType = null
        vm.getScInfo("S400")
        waitFor { vm.securityType != null }
        assertEquals(500, vm.securityCodeDetailsMode?.code)
    }

    /** A reply without data (not the 1002 failure) gives no verdict: the form comes back. */
    @Test
    fun securityCodeQueryWithoutDataShowsTheForm() {
        // Code 200 with null data gives verdict 0 and no details model.
        answer("GET", "sc/redPacket/scInfo", "null")
        val vm = AntiBGViewModel(repository)
        vm.securityType = null
        vm.getScInfo("S1")
        waitFor { vm.securityType != null }
        assertEquals(0, vm.securityType)
        assertEquals(null, vm.securityCodeDetailsMode)
    }
}
