/*
 * Handles a tap on the sign-in button as a function object that reads the Compose states it was
 * built with. The checks run in order: loading flag, network, phone, then the code or the
 * password. The first check that fails shows a snackbar and stops; if all pass,
 * LoginViewModel.signIn is started.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.mimenex.mine.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 登录按钮点击处理。
 *
 * 校验网络、手机号、验证码/密码，通过后触发登录请求。
 *
 * @property loginViewModel 登录 ViewModel
 * @property scope 协程作用域
 * @property snackBarState Snackbar 状态
 * @property userphoneState 手机号输入状态
 * @property isVisibleState 为 true 时使用验证码登录，否则使用密码登录
 * @property codeState 验证码输入状态
 * @property passwordState 密码输入状态
 */
internal class SignInClick(
    private val loginViewModel: LoginViewModel,
    private val scope: CoroutineScope,
    private val snackBarState: SnackbarHostState,
    private val userphoneState: MutableState<String>,
    private val isVisibleState: MutableState<Boolean>,
    private val codeState: MutableState<String>,
    private val passwordState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // A request already in flight makes the tap a no-op, and no snackbar is shown.
        if (loginViewModel.isLoading) return
        if (!NetworkUtils.isConnected()) {
            scope.launch { snackBarState.showSnackbar("网络异常，请检查网络！") }
            return
        }
        if (userphoneState.value.isBlank()) {
            scope.launch { snackBarState.showSnackbar(StringUtils.getString(R.string.signIn_signNameHint)) }
            return
        }
        // Only the field for the active mode is checked, so a blank password does not block code
        // login.
        if (isVisibleState.value) {
            if (codeState.value.isBlank()) {
                scope.launch { snackBarState.showSnackbar(StringUtils.getString(R.string.signIn_verifyCodeHint)) }
                return
            }
        } else {
            if (passwordState.value.isBlank()) {
                scope.launch { snackBarState.showSnackbar(StringUtils.getString(R.string.signIn_passwordHint)) }
                return
            }
        }
        // Raised before signIn, so a second tap during the request hits the guard above and
        // returns.
        loginViewModel.isLoading = true
        // The secret and the type number both follow isVisibleState: true sends the code with 2,
        // and false sends the password with 1.
        loginViewModel.signIn(
            userphoneState.value,
            if (isVisibleState.value) codeState.value
            else passwordState.value,
            if (isVisibleState.value) 2 else 1,
            Utils.getApp(),
            false
        )
    }
}
