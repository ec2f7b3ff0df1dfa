/*
 * Handles a submitted unbind code as a (String) -> Unit callback. An empty entry launches a
 * snackbar action. Otherwise the handler builds UnBindEngineParam from the account mobile,
 * engineInfo and verificationCode, and launches UnBindEngineAction in the given scope.
 */
package com.mimenex.home.view.myengine.setting

import android.view.View
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.home.model.param.UnBindEngineParam
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 解绑验证码处理器
 */
class UnbindCodeHandler(
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val viewModel: EngineSettingViewModel,
    private val snackBarHostState: SnackbarHostState,
    private val loadingText: MutableState<String>,
    private val verificationCode: MutableState<String>,
    private val localView: View
) : (String) -> Unit {

    override fun invoke(enteredCode: String) {
        if (enteredCode.isNullOrEmpty()) {
            scope.launch { VerifyCodeEmptyAction(snackBarHostState)() }
            return
        }

        // Loading is switched on before the request is launched, and isLoading is passed on to
        // UnBindEngineAction.
        isLoading.value = true
        loadingText.value = "解绑中..."

        val mobile = AccountKeeper.getCurrentMobile()
        // A null userCode or engineCode is sent as an empty string, so the request is still built
        // and launched.
        val userCode = viewModel.engineInfo.userCode ?: ""
        val engineCode = viewModel.engineInfo.engineCode ?: ""
        // The code sent comes from verificationCode; enteredCode only decides the empty check above.
        val code = verificationCode.value

        val param = UnBindEngineParam(
            userCode,
            mobile,
            engineCode,
            code
        )

        scope.launch {
            UnBindEngineAction(viewModel, param, isLoading, localView)()
        }
    }
}
