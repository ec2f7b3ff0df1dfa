/*
 * Asks for the protocol number with a fixed snackbar message, suspending meanwhile.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.material3.SnackbarHostState

/**
 * 显示协议号必填提示
 */
internal suspend fun showProtocolNumberRequired(snackBarState: SnackbarHostState) {
    snackBarState.showSnackbar("请输入协议号")
}
