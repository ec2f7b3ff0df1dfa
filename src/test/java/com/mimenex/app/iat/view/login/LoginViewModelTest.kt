package com.mimenex.app.iat.view.login

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.mimenex.app.iat.model.UserInfoMode
import com.mimenex.app.iat.respository.RepositoryComponent
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.mine.repository.RepositoryMine
import com.mimenex.stubs.backend.BackendStandIn
import com.tencent.mmkv.MMKV
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** LoginViewModel's sign-in through the project's repository and Retrofit against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {

    @get:Rule
    val data = TemporaryFolder()

    /**
     * Writes the answer, sets up Utils and MMKV, then signs in. It returns the first value the
     * view model posts.
     */
    private fun signIn(answer: String, password: String): LiveDataWrapper<UserInfoMode> {
        File(data.root, "POST/ESHOP-BASE/mimenex/api/login.json").apply { parentFile!!.mkdirs() }.writeText(answer)
        Utils.init(ApplicationProvider.getApplicationContext())
        MMKV.initialize(ApplicationProvider.getApplicationContext())
        // Seeding a token lets the refusal test show that a failed sign-in clears an earlier
        // session instead of leaving it.
        AccountKeeper.recordToken("old-token")
        return BackendStandIn(data.root).use { backend ->
            System.setProperty("iat.baseApiUrl", backend.url)
            val retrofit = RepositoryComponent.provideRetrofit(RepositoryComponent.provideGson(), RepositoryComponent.provideOkHttpClient())
            val vm = LoginViewModel(RepositoryMine(RepositoryComponent.provideRemoteAPIMine(retrofit)))
            vm.signIn("13800000000", password, 1, ApplicationProvider.getApplicationContext(), false)
            val end = System.currentTimeMillis() + 10_000
            // The value is posted from outside the test thread. Each round sleeps 20 ms and then
            // idles the main looper so queued posts run, for at most about 500 rounds in the 10
            // 000 ms window. If the window runs out, value!! throws and the test fails.
            while (vm.signInLiveData.value == null && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            vm.signInLiveData.value!!
        }
    }

    @Test
    fun passwordSignInRecordsTheSession() {
        val result = signIn("""{"code":200,"msg":"","data":{"userId":"7","token":"t-7","mbrId":"7","mbrMobile":"13800000000","mbrType":1}}""", "secret")
        assertTrue(result.success)
        assertEquals("t-7", AccountKeeper.getToken())
        // After a successful sign-in, the test expects loginType to hold 1, the same number passed
        // as the third argument.
        assertEquals(1, MMKVUtils.getInt("loginType"))
    }

    @Test
    fun refusedSignInReportsTheServersMessageAndClearsTheSession() {
        val result = signIn("""{"code":500,"msg":"密码错误","data":null}""", "wrong")
        assertFalse(result.success)
        assertEquals("密码错误", result.error!!.errorMessage)
        // The refusal must replace "old-token" with an empty token and leave loginType at 0.
        assertEquals("", AccountKeeper.getToken())
        assertEquals(0, MMKVUtils.getInt("loginType"))
    }
}
