package com.mimenex.home

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.mimenex.app.iat.respository.RepositoryComponent
import com.mimenex.home.repository.RepositoryHome
import com.mimenex.home.repository.di.RepositoryHomeComponent
import com.mimenex.home.view.HomeViewModel
import com.mimenex.stubs.backend.BackendStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The home page keeps the dictionaries it downloads in Room (LocalDB) and asks only for the empty ones. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeDictionaryTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val backend by lazy { BackendStandIn(folder.root) }

    @After
    fun tearDown() = backend.close()

    @Test
    fun dictionariesAreStoredOnceAndLookedUpByCode() = runBlocking {
        Utils.init(ApplicationProvider.getApplicationContext<Application>())
        File(folder.root, "GET/WOAT-MIMENEX/common/v1/dict/0001.json").apply { parentFile.mkdirs() }
            .writeText("""{"code":200,"msg":"","data":[{"id":"1","name":"Trucks","code":"T1","industry":"road"}]}""")
        val retrofit = Retrofit.Builder().baseUrl(backend.url).addConverterFactory(GsonConverterFactory.create()).build()
        val localDB = RepositoryComponent.provideLocalDB()
        val viewModel = HomeViewModel(RepositoryHome(RepositoryHomeComponent.provideRemoteAPIHome(retrofit)), localDB)

        viewModel.onResume()
        val end = System.currentTimeMillis() + 5000
        // Polls for at most 5 s, idling the main looper every 20 ms so that results the view model
        // posts there get delivered.
        while (!localDB.industryDataDictDao().hasIndustryData() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Trucks", localDB.industryDataDictDao().getIndustryDataDictByCode("T1").name)
        viewModel.onResume()
        shadowOf(Looper.getMainLooper()).idle()
        // The idle, sleep, idle sequence gives the second resume's requests time to reach the log
        // before it is read.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        val log = File(folder.root, "requests.log").readText()
        // The trailing space counts only that exact path, not a longer name starting with
        // dict/0001; exactly one hit means the stored dictionary was not fetched again.
        assertEquals(log, 1, Regex("dict/0001 ").findAll(log).count())
        assertTrue(log, log.contains("dict/0003 "))
    }
}
