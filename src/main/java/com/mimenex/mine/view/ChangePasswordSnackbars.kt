/*
 * Returns suspend lambdas with a CoroutineScope receiver, meant to be passed as scope.launch(block
 * = …). The empty-password text comes from a string resource read through the given Context. The
 * mismatch block calls whatever PasswordMismatchSnackbar returns.
 */
package com.mimenex.mine.view

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * 修改密码提示：blocks for scope.launch that show the empty-password and mismatch messages.
 */
internal fun ChangePasswordEmptySnackbar(
    snackBarState: SnackbarHostState,
    context: Context
): suspend CoroutineScope.() -> Unit = {
    snackBarState.showSnackbar(context.getString(com.mimenex.mine.R.string.signIn_passwordHint))
}

internal fun ChangePasswordMismatchSnackbar(
    snackBarState: SnackbarHostState
): suspend CoroutineScope.() -> Unit = { PasswordMismatchSnackbar(snackBarState)() }
