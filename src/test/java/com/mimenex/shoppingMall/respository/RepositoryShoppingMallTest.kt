/*
 * Checks RepositoryShoppingMall against BackendStandIn over the app's own OkHttp setup. Each test
 * first writes a canned JSON response into the temporary folder with answer(). It then calls a
 * repository method, takes the first value of its Flow and inspects the mapped result. The backend
 * reads responses from that same folder, and the second test also reads requests.log from it, so
 * setUp must create the backend on folder.root before the Retrofit base URL is taken from it.
 */
package com.mimenex.shoppingMall.respository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.mimenex.app.iat.respository.interceptors.StatusCodeInterceptor
import com.mimenex.base.arch.repository.NetworkBuilder
import com.mimenex.shoppingMall.model.PostShoppingScanCodeMode
import com.mimenex.shoppingMall.respository.api.APISchemeShoppingMall
import com.mimenex.stubs.backend.BackendStandIn
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryShoppingMallTest {

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var backend: BackendStandIn
    private lateinit var repository: RepositoryShoppingMall

    @Before
    fun setUp() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        // Created for each test on the rule's fresh folder, so answers and the request log never
        // carry over from one test to the next; tearDown closes it.
        backend = BackendStandIn(folder.root)
        // the app's client as RepositoryComponent builds it: default config and the status-code interceptor
        val client = NetworkBuilder.buildOkHttpClient {
            NetworkBuilder.defaultHttpClientConfig(it)
            it.addInterceptor(StatusCodeInterceptor())
        }
        val retrofit = Retrofit.Builder().baseUrl(backend.url).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        // Tests go through the repository, so what is checked is its mapping of the response, not
        // the raw API interface.
        repository = RepositoryShoppingMall(retrofit.create(APISchemeShoppingMall::class.java))
    }

    @After
    fun tearDown() {
        backend.close()
    }

    private fun answer(method: String, path: String, body: String) {
        // Responses live at <root>/<method>/<path>.json. For example, POST with
        // ESHOP-INTERFACE/sc/rpScanInfo/scanCode becomes
        // POST/ESHOP-INTERFACE/sc/rpScanInfo/scanCode.json, and mkdirs creates the nested
        // directories first.
        File(folder.root, "$method/$path.json").apply { parentFile.mkdirs() }.writeText(body)
    }

    /** "Already claimed" comes back as a failure with data: the mall scan must see it as msgCode 2002. */
    @Test
    fun alreadyClaimedFailureBecomesResultWithMsgCode2002() = runBlocking {
        // The body carries code 500 yet still has a data object, which the assertions below expect
        // the repository to turn into a successful result.
        answer("POST", "ESHOP-INTERFACE/sc/rpScanInfo/scanCode",
            """{"code":500,"msg":"您好，本产品的红包已被领取，如扫描前涂层完好，请谨防假冒。","data":{"redPacket":"RP7","isInsurance":1}}""")

        val result = repository.getScanCode(PostShoppingScanCodeMode(redPacket = "RP7")).first()

        assertTrue(result.success)
        assertEquals(2002, result.data?.msgCode)
        assertEquals(1, result.data?.isInsurance)
    }

    /** A search with no filter text is sent with an empty filter instead of failing to build the call. */
    @Test
    fun searchWithoutFilterSendsEmptyFilter() = runBlocking {
        answer("GET", "ESHOP-INTERFACE/ec/goods/search/goodsList",
            """{"code":200,"msg":"","data":{"list":[{"goodsId":"G1","goodsName":"Oil filter"}]}}""")

        val result = repository.getGoodsList(null, "55", 1).first()

        assertEquals("Oil filter", result.data?.list?.single()?.goodsName)
        val log = File(folder.root, "requests.log").readText()
        // Checks the query as it was sent: the null filter appears as an empty filter= value ahead
        // of cityId and page, and the whole log serves as the failure message.
        assertTrue(log, log.contains("filter=&cityId=55&page=1"))
    }
}
