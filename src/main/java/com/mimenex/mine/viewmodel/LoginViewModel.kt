/*
 * Drives login, registration, verification-code, password and WeChat login requests for the mine
 * module. Each action launches a coroutine in viewModelScope, collects a Flow from RepositoryMine
 * with collectLatest, and writes every emission into a private MutableLiveData that is exposed
 * read-only. The about-us entity and the loading flag are Compose state instead of LiveData.
 * WeChat login runs through onResume, which reads a cached code from MMKV and hands it to
 * codeChangeOpenid, which clears that cache on each result. The privacy agreement is requested
 * once at construction through init.
 */
package com.mimenex.mine.viewmodel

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
import com.mimenex.mine.model.AboutUsItemMode
import com.mimenex.mine.model.PrivacyAgremmentMode
import com.mimenex.mine.model.WxMode
import com.mimenex.mine.repository.RepositoryMine
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * RepositoryMine arrives through constructor injection and supplies every network result. Actions
 * return nothing; results reach callers only through the observable fields.
 */
class LoginViewModel @Inject constructor(private val repositoryMine: RepositoryMine) :
    BaseViewModel() {

    /**
     * 是否正在刷新数据
     */
    val isLoading = mutableStateOf(false)

    /**
     * 用户注册或登录数据
     */
    private val _signInLiveData: MutableLiveData<LiveDataWrapper<UserInfoMode>> by lazy { MutableLiveData() }
    /**
     * Observers get the read-only LiveData, so only this class can write the value.
     */
    val signInLiveData: LiveData<LiveDataWrapper<UserInfoMode>> get() = _signInLiveData

    /**
     * 微信登录数据
     */
    private val _wxloginData: MutableLiveData<LiveDataWrapper<WxMode>> by lazy { MutableLiveData() }
    val wxloginData: LiveData<LiveDataWrapper<WxMode>> get() = _wxloginData


    /**
     * 验证码数据
     */
    private val _codeInLiveData: MutableLiveData<LiveDataWrapper<CodeInfo>> by lazy { MutableLiveData() }
    val codeInLiveData: LiveData<LiveDataWrapper<CodeInfo>> get() = _codeInLiveData

    /**
     *  注册数据信息
     */
    private val _registerInLiveData: MutableLiveData<LiveDataWrapper<UserInfoMode>> by lazy { MutableLiveData() }
    val registerInLiveData: LiveData<LiveDataWrapper<UserInfoMode>> get() = _registerInLiveData

    /**
     *  邮箱找回密码数据
     */
    private val _passwordInLiveData: MutableLiveData<LiveDataWrapper<CodeInfo>> by lazy { MutableLiveData() }
    val passwordInLiveData: LiveData<LiveDataWrapper<CodeInfo>> get() = _passwordInLiveData

    /**
     *  数据加载
     */
    val dataInit: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     *  协议内容
     */
    private val _privacyAgremmentData: MutableLiveData<LiveDataWrapper<PrivacyAgremmentMode>> by lazy { MutableLiveData() }
    val privacyAgremmentData: LiveData<LiveDataWrapper<PrivacyAgremmentMode>> get() = _privacyAgremmentData

    /**
     * 登录/注册
     */
    fun signIn(
        username: String,
        password: String,
        loginType: Int,
        context: Context,
        isEnterpriseMbr: Boolean
    ) {
        viewModelScope.launch {
            repositoryMine.signIn(
                username, password, loginType, context, isEnterpriseMbr
            ).collectLatest {
                // Each emission replaces the previous value. collectLatest cancels unfinished
                // handling of an older emission when a newer one arrives. Setting value directly
                // works because viewModelScope dispatches on the main thread.
                _signInLiveData.value = it
            }
        }
    }

    /**
     * 获取验证码
     */
    fun codeIn(phone: String, codeType: Int) {
        viewModelScope.launch {
            repositoryMine.codeIn(phone, codeType).collectLatest {
                _codeInLiveData.value = it
            }
        }
    }

    /**
     * 注册
     */
    fun registerIn(
        phone: String,
        verifyCode: String,
        inviterMobile: String,
        inviterAgreementNo: String,
        context: Context
    ) {
        viewModelScope.launch {
            repositoryMine.RegisterIn(
                phone,
                verifyCode,
                inviterMobile,
                inviterAgreementNo,
                context
            ).collectLatest {
                _registerInLiveData.value = it
            }
        }
    }

    /**
     * 修改密码
     *
     */
    fun updatePwdIn(
        phone: String, mobileCode: String, newPwd: String,
        confirmPwd: String, context: Context,
    ) {
        viewModelScope.launch {
            repositoryMine.UpdatePwdIn(
                phone, mobileCode, newPwd, confirmPwd, context
            ).collectLatest {
                // The password-change result goes to passwordLoginInLiveData, which holds
                // UserInfoMode. passwordInLiveData instead receives the CodeInfo from mailIn.
                _passwordLoginInLiveData.value = it
            }
        }
    }


    /**
     * 获取邮箱密码
     */
    fun mailIn(mail: String) {
        viewModelScope.launch {
            repositoryMine.mailIn(mail).collectLatest {
                _passwordInLiveData.value = it
            }
        }
    }

    /**
     * 获取隐私协议
     */
    fun getPrivacyAgremment() {
        viewModelScope.launch {
            repositoryMine.privacyAgremment().collectLatest {
                _privacyAgremmentData.value = it
            }
        }
    }

    /**
     * 关于我们
     */
    var aboutUsMode by mutableStateOf<AboutUsItemMode?>(null)
    fun agreement(type: String) {
        viewModelScope.launch {
            repositoryMine.agreement(type).collectLatest {
                // Only the entity inside the wrapper's data is kept. A null data sets aboutUsMode
                // back to null, and Compose readers recompose on either change.
                aboutUsMode = it.data?.entity
            }
        }
    }

    private fun codeChangeOpenid(code: String) {
        viewModelScope.launch {
            repositoryMine.codeChangeOpenid(code).collectLatest {
                // Each result stores an empty string under the cached code key. The non-empty
                // check in onResume then skips later resumes, so a code is exchanged only once.
                MMKVUtils.put("WXcode", "")
                _wxloginData.value = it
            }
        }
    }

    fun getMbrInfo() {
        viewModelScope.launch {
            repositoryMine.getMbrInfo().collectLatest {
                // 仅触发请求，结果不处理
            }
        }
    }

    /**
     * 读取缓存的微信登录code并换取openid
     */
    fun onResume() {
        var Index = MMKVUtils.getString("WXcode")
        if (Index != null) {
            Log.v("LoginWXcode", "WXcode received")
        }

        // The exchange starts only for a present, non-empty cached code. For example, after
        // codeChangeOpenid stored "" this condition is false and nothing is launched.
        if ((MMKVUtils.getString("WXcode") != null) && !(MMKVUtils.getString("WXcode")
                .equals(""))
        ) {
            // The loading flag is raised before the exchange coroutine is launched.
            this.isLoading.value = true
            MMKVUtils.getString("WXcode")?.let { codeChangeOpenid(it) }
        }
    }

    /**
     * shopInfo
     */
    val _shopInfoLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }
    val shopInfoLiveData: LiveData<Int> get() = _shopInfoLiveData
    fun getShopInfo() {
        viewModelScope.launch {
            repositoryMine.getShopInfo().collectLatest {
                // A success with shopStatus 1 posts 1, a success with null data posts null, and
                // any failure posts -2.
                if (it.success) {
                    _shopInfoLiveData.value = it.data?.shopStatus
                } else {
                    _shopInfoLiveData.value = -2
                }
            }
        }
    }

    /**
     * 修改密码结果
     */
    private val _passwordLoginInLiveData: MutableLiveData<LiveDataWrapper<UserInfoMode>> by lazy { MutableLiveData() }
    val passwordLoginInLiveData: LiveData<LiveDataWrapper<UserInfoMode>> get() = _passwordLoginInLiveData

    /**
     * init runs after the property initializers above it, so the privacy-agreement request starts
     * as soon as the view model is constructed.
     */
    init {
        getPrivacyAgremment()
    }
}
