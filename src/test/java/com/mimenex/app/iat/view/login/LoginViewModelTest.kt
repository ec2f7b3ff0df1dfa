package com.mimenex.app.iat.view.login

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.mimenex.app.iat.respository.RepositoryComponent
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.mine.repository.RepositoryMine
import com.mimenex.stubs.backend.BackendStandIn
import com.tencent.mmkv.MMKV
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    @Test
    fun refusedSignInReportsTheServersMessageAndClearsTheSession() {
        File(data.root, "POST/ESHOP-BASE/mimenex/api/login.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"code":500,"msg":"密码错误","data":null}""")
        Utils.init(ApplicationProvider.getApplicationContext())
        MMKV.initialize(ApplicationProvider.getApplicationContext())
        AccountKeeper.recordToken("old-token")
        val vm = BackendStandIn(data.root).use { backend ->
            System.setProperty("iat.baseApiUrl", backend.url)
            val retrofit = RepositoryComponent.provideRetrofit(RepositoryComponent.provideGson(), RepositoryComponent.provideOkHttpClient())
            val vm = LoginViewModel(RepositoryMine(RepositoryComponent.provideRemoteAPIMine(retrofit)))
            vm.signIn("13800000000", "wrong", 1, ApplicationProvider.getApplicationContext(), false)
            val end = System.currentTimeMillis() + 10_000
            while (vm.signInLiveData.value == null && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            vm
        }
        val vmResult = vm.signInLiveData.value!!
        assertFalse(vmResult.success)
        assertEquals("密码错误", vmResult.error!!.errorMessage)
        assertEquals("", AccountKeeper.getToken())
        assertEquals(0, MMKVUtils.getInt("loginType"))
    }
}
