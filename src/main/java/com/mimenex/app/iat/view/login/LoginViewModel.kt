/*
 * Drives the login screen: password sign-in, verification-code requests and the WeChat code
 * exchange each launch a coroutine in viewModelScope and copy every flow emission into a private
 * MutableLiveData, which the UI reads through a read-only LiveData. onResume checks MMKV for a
 * stored "WXcode", sets isLoading and exchanges it, and the exchange then clears that stored
 * value.
 */
package com.mimenex.app.iat.view.login

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.app.iat.model.CodeInfo
import com.mimenex.app.iat.model.UserInfoMode
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.model.WxMode
import com.mimenex.mine.repository.RepositoryMine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val repositoryMine: RepositoryMine
) : BaseViewModel() {
    /**登录加载*/
    var isLoading: Boolean by mutableStateOf(false)

    /**
     * Created lazily on first read of either the private or the public property, so observers and
     * writers share one instance.
     */
    private val _signInLiveData: MutableLiveData<LiveDataWrapper<UserInfoMode>> by lazy { MutableLiveData() }
    val signInLiveData: LiveData<LiveDataWrapper<UserInfoMode>> get() = _signInLiveData

    private val _wxSignInData: MutableLiveData<LiveDataWrapper<WxMode>> by lazy { MutableLiveData() }
    val wxSignInData: LiveData<LiveDataWrapper<WxMode>> get() = _wxSignInData

    private val _codeInLiveData: MutableLiveData<LiveDataWrapper<CodeInfo>> by lazy { MutableLiveData() }
    val codeInLiveData: LiveData<LiveDataWrapper<CodeInfo>> get() = _codeInLiveData

    var isSystemBlackWhite: Boolean by mutableStateOf(false)

    fun onResume() {
        MMKVUtils.getString("WXcode")?.let { Log.v("loginWXcode", it) }
        // The exchange starts only when the stored code is non-null and not empty, and empty is
        // what codeChangeOpenid writes after consuming a code.
        if (MMKVUtils.getString("WXcode") != null&&!MMKVUtils.getString("WXcode").equals("")) {
            isLoading = true
            MMKVUtils.getString("WXcode")
                ?.let { codeChangeOpenid(it) }
        }

    }


    /**
     * 密码登录
     *
     * @param username 用户名/手机号
     * @param password 密码
     */
    fun signIn(
        username: String,
        password: String,
        loginType: Int,
        context: Context,
        isEnterpriseMbr: Boolean
    ) {
        viewModelScope.launch {
            repositoryMine.signIn(username, password, loginType, context, isEnterpriseMbr)
                .collectLatest {
                    // Assigning value needs the main thread, which viewModelScope's Main
                    // dispatcher supplies for this collection.
                    _signInLiveData.value = it
                }
        }
    }

    /**
     * 验证码请求，codeType 区分用途
     */
    fun codeIn(phone: String, codeType: Int) {
        viewModelScope.launch {
            repositoryMine.codeIn(phone, codeType).collectLatest {
                _codeInLiveData.value = it
            }
        }
    }

    /**
     * 微信登录code换openid
     */
    private fun codeChangeOpenid(code: String) {
        viewModelScope.launch {
            repositoryMine.codeChangeOpenid(code).collectLatest {
                // Clearing the stored code on each emission stops the next onResume from
                // exchanging the same code again.
                MMKVUtils.put("WXcode", "")
                _wxSignInData.value = it
            }
        }
    }


}
