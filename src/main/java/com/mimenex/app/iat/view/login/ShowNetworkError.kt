/*
 * Suspends while a snackbar with a fixed network-error message is shown.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.material3.SnackbarHostState

/**
 * 显示网络错误
 *
 * 显示网络异常提示
 */
internal suspend fun showNetworkError(snackBarState: SnackbarHostState) {
    snackBarState.showSnackbar("网络异常，请检查网络！")
}
