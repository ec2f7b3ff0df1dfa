package com.mimenex.antiCounterfeitingCode.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.mimenex.antiCounterfeitingCode.mode.PostScanCodeMode
import com.mimenex.antiCounterfeitingCode.repository.api.APISchemeAntiCounterfeitingCode
import com.mimenex.app.iat.respository.interceptors.StatusCodeInterceptor
import com.mimenex.base.arch.repository.NetworkBuilder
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

/**
 * The scan endpoint answers "dealer has not shipped" as a failure carrying data; the repository must hand that data on
 * as a result marked msgCode 2001 (the page then opens the abnormal-code screen), while other failures stay failures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryAntiCounterfeitingCodeTest {

    /**
     * A fresh folder per test, so one test's canned replies and request log never reach another.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var backend: BackendStandIn
    private lateinit var repository: RepositoryAntiCounterfeitingCode

    @Before
    fun setUp() {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        backend = BackendStandIn(folder.root)
        // the app's client as RepositoryComponent builds it: default config and the status-code interceptor
        val client = NetworkBuilder.buildOkHttpClient {
            NetworkBuilder.defaultHttpClientConfig(it)
            it.addInterceptor(StatusCodeInterceptor())
        }
        val retrofit = Retrofit.Builder().baseUrl(backend.url).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        repository = RepositoryAntiCounterfeitingCode(retrofit.create(APISchemeAntiCounterfeitingCode::class.java))
    }

    @After
    fun tearDown() {
        backend.close()
    }

    private fun answerScan(body: String) {
        File(folder.root, "POST/ESHOP-INTERFACE/sc/rpScanInfo/scanCode.json").apply { parentFile.mkdirs() }.writeText(body)
    }

    @Test
    fun notShippedFailureBecomesResultWithMsgCode2001() = runBlocking {
        // A 500 reply that carries data, with the not-shipped message, is the case the repository
        // turns into a success.
        answerScan("""{"code":500,"msg":"红包码异常,经销商未出库","data":{"redPacket":"RP42","oneAmount":"8.8"}}""")

        val result = repository.getscanCode(PostScanCodeMode(latitude = "31.2", longitude = "121.5", redPacket = "RP42")).first()

        assertTrue(result.success)
        assertEquals(2001, result.data?.msgCode)
        assertEquals("RP42", result.data?.redPacket)
        val log = File(folder.root, "requests.log").readText()
        // This test does not set terminalType, yet the posted body must carry APP.
        assertTrue(log, log.contains("\"redPacket\":\"RP42\"") && log.contains("\"terminalType\":\"APP\""))
    }

    @Test
    fun otherFailureStaysFailureWithServerMessage() = runBlocking {
        // Same code 500, but with null data and another message, so the reply must stay a failure.
        answerScan("""{"code":500,"msg":"红包码不存在","data":null}""")

        val result = repository.getscanCode(PostScanCodeMode(redPacket = "X")).first()

        assertEquals(false, result.success)
        assertEquals("红包码不存在", result.error?.errorMessage)
    }
}
