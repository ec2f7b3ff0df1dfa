package com.mimenex.app.iat.respository

import com.mimenex.app.iat.respository.api.APISchemeCommon
import com.mimenex.app.iat.respository.interceptors.StatusCodeInterceptor
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.stubs.backend.BackendStandIn
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** RepositoryCommon and its result handling against the backend stand-in. */
class RepositoryCommonBackendTest {

    @get:Rule
    val data = TemporaryFolder()

    private fun systemBlackWhite(): LiveDataWrapper<Int> = BackendStandIn(data.root).use { backend ->
        System.setProperty("iat.baseApiUrl", backend.url)
        // RepositoryComponent waits for the other modules' APIs: the same Retrofit, built here.
        val api = Retrofit.Builder().baseUrl(System.getProperty("iat.baseApiUrl")!!)
            .client(OkHttpClient.Builder().addInterceptor(StatusCodeInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(APISchemeCommon::class.java)
        // first() waits for one wrapper and then stops collecting the flow.
        runBlocking { RepositoryCommon(api).getSystemBlackWhite().first() }
    }

    @Test
    fun answersFromTheDataFile() {
        File(data.root, "GET/ESHOP-INTERFACE/ec/decoration/getSystemBlackWhite.json")
            .apply { parentFile!!.mkdirs() }
            .writeText("""{"code":200,"msg":"","data":1}""")
        val result = systemBlackWhite()
        assertTrue(result.success)
        assertEquals(1, result.data)
    }

    @Test
    fun noFileGivesTheAppsFailure() {
        val result = systemBlackWhite()
        assertFalse(result.success)
        assertEquals(1002, result.error!!.errorCode)
        assertEquals("No data for GET /ESHOP-INTERFACE/ec/decoration/getSystemBlackWhite", result.error!!.errorMessage)
    }
}
