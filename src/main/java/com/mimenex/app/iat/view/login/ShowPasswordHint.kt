/*
 * Shows the signIn_passwordHint string resource in the given snackbar host, suspending while it is
 * displayed.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.material3.SnackbarHostState

import com.blankj.utilcode.util.StringUtils
import com.mimenex.mine.R

/**
 * 显示密码提示
 */
internal suspend fun showPasswordHint(snackBarState: SnackbarHostState) {
    snackBarState.showSnackbar(StringUtils.getString(R.string.signIn_passwordHint))
}
