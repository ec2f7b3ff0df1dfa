/*
 * Validates the login form and starts sign-in when invoked as a no-argument callback. Checks run
 * in a fixed order: connectivity, then username, then password. The first check that fails
 * launches a snackbar message in the given scope and returns, so each tap shows at most one
 * message.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoginSubmitAction(
    private val loginViewModel: LoginViewModel,
    private val scope: CoroutineScope,
    private val snackBarState: SnackbarHostState,
    private val usernameState: MutableState<String>,
    private val mbrPasswordState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Taps are dropped while a previous sign-in is still marked as loading.
        if (!loginViewModel.isLoading) {
            if (!NetworkUtils.isConnected()) {
                scope.launch { showNetworkErrorMessage(snackBarState) }
                return
            }
            if (usernameState.value.isBlank()) {
                scope.launch { showUsernameEmptyMessage(snackBarState) }
                return
            }
            if (mbrPasswordState.value.isBlank()) {
                scope.launch { showPasswordEmptyMessage(snackBarState) }
                return
            }
            // Set before the call so that repeat taps made during signIn are ignored.
            loginViewModel.isLoading = true
            loginViewModel.signIn(
                usernameState.value,
                mbrPasswordState.value,
                1,
                Utils.getApp(),
                true
            )
        }
    }
}
