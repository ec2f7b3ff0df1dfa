/*
 * Handles submit on a password-reset form by running checks in order: no request already running,
 * network up, phone, code and password filled in, and both passwords matching. Only the first
 * failing check is reported, as a snackbar message. When every check passes, it raises the loading
 * flag and passes the four field values to the view model's updatePwdIn.
 */
package com.mimenex.mine.view

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.mine.viewmodel.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ForgotPasswordSubmitClick(
    private val isLoading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val loginViewModel: LoginViewModel,
    private val context: Context,
    private val snackBarState: SnackbarHostState,
    private val isCodeState: MutableState<Boolean>,
    private val userphoneState: MutableState<String>,
    private val codeState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val confirmPasswordState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        when {
            // While the flag is set, taps are ignored without any message.
            isLoading.value -> return
            // Each failure branch launches its message in the supplied scope and leaves the
            // loading flag unchanged.
            !NetworkUtils.isConnected() -> scope.launch {
                showNoNetworkMessage(snackBarState, isCodeState)
            }

            userphoneState.value.isNullOrBlank() -> scope.launch {
                showPhoneEmptyMessage(snackBarState)
            }

            codeState.value.isNullOrBlank() -> scope.launch {
                showCodeEmptyMessage(snackBarState, context)
            }

            passwordState.value.isNullOrBlank() -> scope.launch {
                showPasswordEmptyMessage(snackBarState, context)
            }

            passwordState.value != confirmPasswordState.value ->
                scope.launch {
                    showPasswordMismatchMessage(snackBarState)
                }

            else -> {
                // The flag is raised before the request, so repeat taps hit the first branch.
                isLoading.value = true
                loginViewModel.updatePwdIn(
                    userphoneState.value.orEmpty(),
                    codeState.value.orEmpty(),
                    passwordState.value.orEmpty(),
                    confirmPasswordState.value.orEmpty(),
                    context
                )
            }
        }
    }
}
