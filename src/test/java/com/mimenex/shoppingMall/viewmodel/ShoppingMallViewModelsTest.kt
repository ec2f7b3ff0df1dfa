/*
 * Runs the mall view models on their real repositories against BackendStandIn. Responses are kept
 * as files in a temporary folder, and each request is appended to requests.log there. A test
 * writes its answers, builds a view model, triggers its loads and blocks in waitFor until the
 * observed list or LiveData has a value, since results arrive asynchronously and some go through
 * the Robolectric main looper. Assertions then check both the mapped data and, through the request
 * log, the query strings and JSON bodies the repositories sent. MMKV holds the login type that
 * decides whether the location lookup is sent at all.
 */
package com.mimenex.shoppingMall.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.mimenex.app.iat.respository.interceptors.StatusCodeInterceptor
import com.mimenex.base.arch.repository.NetworkBuilder
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.shoppingMall.respository.FakeReportMall
import com.mimenex.shoppingMall.respository.RepositoryShoppingMall
import com.mimenex.shoppingMall.respository.api.APISchemeShoppingMall
import com.mimenex.shoppingMall.view.report.CounterfeitGoodsReportViewMode
import com.mimenex.stubs.backend.BackendStandIn
import com.tencent.mmkv.MMKV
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

/** The mall's view models with their repositories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShoppingMallViewModelsTest {

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var backend: BackendStandIn
    private lateinit var api: APISchemeShoppingMall
    /**
     * This is a getter, so every access builds a new RepositoryShoppingMall over the shared api,
     * and each view model gets its own instance.
     */
    private val repository get() = RepositoryShoppingMall(api)

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Utils.init(app)
        // MMKV must be initialised before MMKVUtils.put runs in the located-city test; Utils is
        // set up first with the same application.
        MMKV.initialize(app)
        backend = BackendStandIn(folder.root)
        val client = NetworkBuilder.buildOkHttpClient {
            NetworkBuilder.defaultHttpClientConfig(it)
            it.addInterceptor(StatusCodeInterceptor())
        }
        api = Retrofit.Builder().baseUrl(backend.url).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(APISchemeShoppingMall::class.java)
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Wraps data in the response envelope and files it under ESHOP-INTERFACE. For example,
     * answer("GET", "ec/coupon", x) writes {"code":200,"msg":"m200","data":x} to
     * GET/ESHOP-INTERFACE/ec/coupon.json.
     */
    private fun answer(method: String, path: String, data: String, code: Int = 200) {
        File(folder.root, "$method/ESHOP-INTERFACE/$path.json").apply { parentFile.mkdirs() }
            .writeText("""{"code":$code,"msg":"m$code","data":$data}""")
    }

    /**
     * Reads the whole log. It throws if no request was ever made, so checks that may see no
     * request test for the file first.
     */
    private fun requests() = File(folder.root, "requests.log").readText()

    /**
     * Polls the condition for up to 5 s, idling the main looper each round so posted work runs and
     * then sleeping 10 ms. On timeout it fails with the request log as its message.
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
    fun couponCentreListsCouponsAndClaimSendsTheId() {
        answer("GET", "ec/coupon", """{"list":[{"couponId":"C1","couponName":"Oil 10"}]}""")
        answer("POST", "ec/couponReceiveInfo/receive", """{"id":"C1"}""")

        // Nothing is called here to load the coupons; the view model starts that load itself on
        // creation.
        val vm = CardRollCenterViewMode(repository)
        waitFor { vm.cardRollList.isNotEmpty() }
        vm.receiveCoupon("C1")
        waitFor { vm.cardRollData.value != null }

        assertEquals("Oil 10", vm.cardRollList.single().couponName)
        assertTrue(vm.cardRollData.value!!.success)
        // The claim is a POST whose JSON body names the coupon id.
        assertTrue(requests(), requests().contains("""{"couponId":"C1"}"""))
    }

    @Test
    fun searchHistoryLoadsDeletesOneAndSearchesGoods() {
        answer("GET", "ec/memberSearchLog", """[{"id":1,"content":"filter"},{"id":2,"content":"pump"}]""")
        answer("GET", "ec/memberSearchLog/delete/1", "{}")
        answer("GET", "ec/goods/search/goodsList", """{"list":[{"goodsId":"G1","goodsName":"Oil filter"}]}""")

        val vm = SearchHistoryViewMode(repository)
        waitFor { vm.searchLogList.size == 2 }
        // Deletes the log entry with id 1 at position 0, which leaves only the pump entry once the
        // reply arrives.
        vm.deletememberSearchLog("1", 0)
        waitFor { vm.searchLogList.size == 1 }
        vm.getgoodsList("filter", "55")
        waitFor { vm.goodsList.isNotEmpty() }

        assertEquals("pump", vm.searchLogList.single().content)
        assertEquals("Oil filter", vm.goodsList.single().goodsName)
        assertTrue(requests().contains("filter=filter&cityId=55&page=1"))
    }

    @Test
    fun liveStreamsPromotionsAndActivitiesLoad() {
        answer("GET", "ec/liveStream", """{"list":[{"liveId":3,"liveTitle":"Engine care","liveState":1}]}""")
        answer("GET", "ec/promo", """[{"imgUrl":"p.png"}]""")
        // Written by hand because this list sits under ESHOP-GAME-INTERFACE, a prefix answer()
        // cannot produce.
        File(folder.root, "GET/ESHOP-GAME-INTERFACE/act/lottery/pageListForMall.json").apply { parentFile.mkdirs() }
            .writeText("""{"code":200,"msg":"","data":{"list":[{"actId":9,"actTitle":"Spin","actState":1}]}}""")

        // The live list is loaded on creation, while the promotion view model needs both calls
        // below.
        val live = LiveBroadcastViewMode(repository)
        val promo = SalesPromotionViewMode(repository)
        promo.getpromo()
        promo.getPageListActivity()
        waitFor { live.liveBroadcastList.isNotEmpty() && promo.salesList.isNotEmpty() && promo.salesPromotionList.isNotEmpty() }

        assertEquals("Engine care", live.liveBroadcastList.single().liveTitle)
        assertEquals("p.png", promo.salesList.single().imgUrl)
        assertEquals("Spin", promo.salesPromotionList.single().actTitle)
    }

    /** Location -> city (correspondence) -> goods of the chosen category in that city, for a logged-in user only. */
    @Test
    fun mallGoodsAreLoadedForTheLocatedCity() {
        answer("POST", "ec/goods/regional/correspondence", """{"cityId":212,"cityName":"Wuxi"}""")
        answer("POST", "ec/goods/home/goodsList", """{"list":[{"goodsId":"G7","goodsName":"Turbo"}]}""")
        val vm = ShoppingListViewModel(repository)
        // Sent as goodsPartType with the goods request.
        vm.shoppingDataId = "3"

        // With loginType 0 the lookup must not be sent; one looper idle lets any posted work run
        // before the log is checked.
        MMKVUtils.put("loginType", 0)
        vm.getCorrespondence("31.5", "120.3")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!File(folder.root, "requests.log").exists() || !requests().contains("correspondence"))

        MMKVUtils.put("loginType", 1)
        vm.getCorrespondence("31.5", "120.3")
        waitFor { vm.shoppinglist.isNotEmpty() }

        // The numeric cityId 212 from the correspondence reply is kept as the string "212" and
        // passed on to the goods request.
        assertEquals("212", vm.cityId)
        assertEquals("Turbo", vm.shoppinglist.single().goodsName)
        assertTrue(requests(), requests().contains("goodsPartType=3&cityId=212"))
    }

    /** Report a fake: upload a photo, then the submitted report carries the uploaded attachment url. */
    @Test
    fun counterfeitReportUploadsPhotoThenSubmitsIt() {
        // The upload reply has two addresses: the view model shows val2, and the saved report is
        // expected to carry url.
        answer("POST", "project/oss/upload/h3c/obs", """{"url":"obs/a.jpg","val2":"https://img/a.jpg"}""")
        answer("POST", "ec/fakeReport/saveFakeReport", """{"goodsName":"Filter"}""")
        answer("GET", "ec/fakeReport/mbrPageList", """{"list":[{"goodsName":"Filter"}]}""")
        val vm = CounterfeitGoodsReportViewMode(FakeReportMall(api))

        vm.getuploadphoto(folder.newFile("a.jpg").apply { writeText("jpg") })
        waitFor { vm.imageUrl1 != null }
        vm.submitFakeReport("Filter", "fake label")
        waitFor { vm.fakeReportData.value != null }
        // onResume reloads the member's report list from mbrPageList.
        vm.onResume()
        waitFor { vm.fakeReportList.isNotEmpty() }

        assertEquals("https://img/a.jpg", vm.imageUrl1)
        assertTrue(vm.fakeReportData.value!!.success)
        assertTrue(requests(), requests().contains("\"picAttachUrl\":\"obs/a.jpg\"") && requests().contains("\"reportReason\":\"fake label\""))
    }

    @Test
    fun reportWithoutPhotoIsNotSubmitted() {
        val vm = CounterfeitGoodsReportViewMode(FakeReportMall(api))
        vm.submitFakeReport("Filter", "fake label")
        // No network reply is awaited here; after one idle the report must still have no value,
        // and no save request may be logged.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, vm.fakeReportData.value)
        assertTrue(!File(folder.root, "requests.log").exists() || !requests().contains("saveFakeReport"))
    }
}
