/*
 * Holds main-screen state: a theme value loaded from the common repository when the model is
 * created, and a Compose-observable list of web URLs seeded with one mall page. On token expiry,
 * tokenOvertime cancels every call on the injected OkHttp client, clears the stored token and
 * signed-in user, resets the saved login type, deletes the push alias and then shows a sign-in
 * dialog.
 */
package com.mimenex.app.iat

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.mimenex.app.iat.respository.RepositoryCommon
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.widget.enums.InfoDialogTypeEnum
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import kotlin.random.Random

@HiltViewModel
class MainViewModel @Inject constructor(private val okHttpClient: OkHttpClient,private val repositoryCommon: RepositoryCommon) : BaseViewModel() {

    /**
     * Written only from the repository collector; the UI reads it through themeLiveData.
     */
    private val _themeLiveData = MutableLiveData<Int>()
    val themeLiveData: LiveData<Int> = _themeLiveData
    /**
     * A snapshot list, so Compose readers recompose when URLs are added or removed.
     */
    val webUrl: SnapshotStateList<String> = mutableStateListOf<String>()

    init {
        getSystemBlackWhite()
        webUrl.add(WebViewConnect.H5_PARTS_MALL)
    }

    /**
     * 取消所有请求
     */
    private fun cancelAllRequests() {
        // Cancels both queued and running calls, but only those made through this injected client.
        okHttpClient.dispatcher.cancelAll()
    }

    private fun getSystemBlackWhite(){
        viewModelScope.launch {
            // collectLatest drops unfinished handling of an older emission when a newer one
            // arrives; viewModelScope runs on the main thread, so setting value directly is
            // allowed.
            repositoryCommon.getSystemBlackWhite().collectLatest {
                _themeLiveData.value = it.data
            }
        }
    }

    /**
     * token过期
     */
    fun tokenOvertime() {
        // Requests are cancelled before the token is cleared.
        cancelAllRequests()
        AccountKeeper.clearToken()
        AccountKeeper.clearSignInUser()

        // Stores 0 as the login type under the key loginType.
        MMKVUtils.put("loginType", 0)
        //结束推送
        JPushInterface.deleteAlias(Utils.getApp(), Random.nextInt(0, Int.MAX_VALUE))

        val tokenOverTime = StringUtils.getString(R.string.token_over_time)
        val tokenOverTimeContent = StringUtils.getString(R.string.token_over_time_content)
        val goSignInText = StringUtils.getString(R.string.go_sign_in)
        // The dialog is passed cancelable = false.
        showDialog(tokenOverTime, tokenOverTimeContent, InfoDialogTypeEnum.TOKEN_EXPIRATION, goSignInText, cancelable = false)
    }
}
