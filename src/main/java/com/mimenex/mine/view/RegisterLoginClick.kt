/*
 * Handles the register tap: unless a request is loading, it checks network, the remember-password
 * flag, phone and code in turn, showing one snackbar and stopping at the first failure, else
 * starts registration through LoginViewModel.
 */
package com.mimenex.mine.view

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.mine.R
import com.mimenex.mine.viewmodel.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RegisterLoginClick(
    val isLoading: MutableState<Boolean>,
    val scope: CoroutineScope,
    val loginViewModel: LoginViewModel,
    val context: Context,
    val snackBarState: SnackbarHostState,
    val isRememberPassword: MutableState<Boolean>,
    val userphone: MutableState<String>,
    val code: MutableState<String>,
    val recommendPhone: MutableState<String>,
    val recommendEnterise: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // A tap while isLoading is true is ignored, with no snackbar.
        if (!isLoading.value) {
            if (!NetworkUtils.isConnected()) {
                scope.launch {
                    showNoNetworkSnackbar(snackBarState)
                }
                return
            }
            if (!registerPageLambda26(isRememberPassword)) {
                scope.launch {
                    showRememberPasswordSnackbar(snackBarState)
                }
                return
            }
            // The `!= false` test is true both for null and for blank text, so a null phone is
            // rejected like an empty one.
            if (registerPageLambda2(userphone)?.isBlank() != false) {
                scope.launch {
                    snackBarState.showSnackbar(context.getString(R.string.signIn_signNameHint))
                }
                return
            }
            if (registerPageLambda5(code)?.isBlank() != false) {
                scope.launch {
                    snackBarState.showSnackbar(context.getString(R.string.signIn_verifyCodeHint))
                }
                return
            }
            // The flag is set before registerIn and is not cleared in this class.
            isLoading.value = true
            // Null recommend fields become "" and are still sent, unlike phone and code, which the
            // checks above require.
            loginViewModel.registerIn(
                registerPageLambda2(userphone) ?: "",
                registerPageLambda5(code) ?: "",
                registerPageLambda11(recommendPhone) ?: "",
                registerPageLambda14(recommendEnterise) ?: "",
                context
            )
        }
    }
}
