package com.mimenex.cloudService.respository

import com.google.gson.Gson
import com.mimenex.app.iat.respository.interceptors.StatusCodeInterceptor
import com.mimenex.cloudService.respository.di.RepositoryCloudServiceComponent
import com.mimenex.stubs.backend.BackendStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.nio.file.Files

/**
 * The cloud repositories against the backend stand-in: request bodies and the success/failure branches.
 */
class RepositoryCloudServiceTest {

    private lateinit var data: File
    private lateinit var backend: BackendStandIn
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        data = Files.createTempDirectory("cloud-backend").toFile()
        backend = BackendStandIn(data)
        retrofit = Retrofit.Builder()
            .baseUrl(backend.url)
            .client(OkHttpClient.Builder().addInterceptor(StatusCodeInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }

    @After
    fun tearDown() {
        backend.close()
        data.deleteRecursively()
    }

    private fun answer(method: String, path: String, json: String) {
        // The path is given in full, prefix included, since the vehicle data call uses the
        // capp-vehicle prefix rather than WOAT-MIMENEX.
        File(data, "$method/$path.json").apply { parentFile.mkdirs() }.writeText(json)
    }

    /**
     * Reads the log directly; every test here makes its request before reading it.
     */
    private fun requests() = File(data, "requests.log").readText()

    @Test
    fun deleteFuelRecordSendsTheRecordIdAsIdString() = runBlocking {
        answer("POST", "WOAT-MIMENEX/cloud/v1/oil/fuelLiquidLevel/userDelete", """{"code":200,"msg":"ok","data":true}""")
        val repository = RepositoryCloudService(RepositoryCloudServiceComponent.provideRemoteAPICloudService(retrofit))

        // first() collects only the first emitted result, then stops collecting.
        val result = repository.deleteFuelRecord("WCP123", "42").first()

        assertTrue(result.success)
        assertEquals(true, result.data)
        // The record id "42" is sent under the key idString next to engineCode.
        assertTrue(requests(), requests().contains("""body={"engineCode":"WCP123","idString":"42"}"""))
    }

    @Test
    fun vehicleDataFailureKeepsTheServerMessage() = runBlocking {
        answer("GET", "capp-vehicle/capp/v1/vehicleMachineryData/realtimeInfo", """{"code":5001,"msg":"未查询到[E9]发动机信息","data":null}""")
        val repository = RepositoryCloudService(RepositoryCloudServiceComponent.provideRemoteAPICloudService(retrofit))

        val result = repository.getVehicleDataFromNetwork("E9").first()

        assertFalse(result.success)
        // On failure the server's msg is copied into error.errorMessage.
        assertEquals("未查询到[E9]发动机信息", result.error?.errorMessage)
        assertTrue(requests(), requests().contains("GET /capp-vehicle/capp/v1/vehicleMachineryData/realtimeInfo?engineCode=E9 "))
    }

    @Test
    fun brushOtaManagerFailureKeepsTheServerMessageAndFalse() = runBlocking {
        answer("POST", "WOAT-MIMENEX/cloud/v1/oil/ota/brushOtaManager", """{"code":4001,"msg":"task busy","data":null}""")
        val repository = RepositoryCloudService(RepositoryCloudServiceComponent.provideRemoteAPICloudService(retrofit))

        val result = repository.brushOtaManager("WCP123", "T-7").first()

        assertFalse(result.success)
        // A failed reply leaves data as false, not null, next to the server's message.
        assertEquals(false, result.data)
        assertEquals("task busy", result.error?.errorMessage)
        assertTrue(requests(), requests().contains("""body={"engineNumber":"WCP123","taskId":"T-7"}"""))
    }

    @Test
    fun vehicleFaultWithoutEngineCodeSendsNoQuery() = runBlocking {
        answer("GET", "WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeFault", """{"code":200,"msg":"ok","data":{}}""")
        val repository = RepositoryCloudServiceMotorcade(
            RepositoryCloudServiceComponent.provideRemoteAPICloudServiceMotorcade(retrofit)
        )

        // With a null engine code the log shows the path followed directly by " body=", so no
        // query string is sent at all.
        val result = repository.getMotorcadeVehicleFault(null).first()

        assertTrue(result.success)
        assertTrue(requests(), requests().contains("GET /WOAT-MIMENEX/cloud/v1/oil/motorcade/motorcadeFault body="))
    }
}
