/*
 * Shows the prompt asking the user to enter the verification code in a snackbar.
 */
package com.mimenex.home.view.myengine.setting

import androidx.compose.material3.SnackbarHostState

/**
 * 验证码为空时的提示操作类。
 *
 * 通过 `SnackbarHostState` 显示请输入验证码的提示信息。
 *
 * @param snackBarHostState 控制提示消息显示的状态对象。
 */
internal class VerifyCodeEmptyAction(private val snackBarHostState: SnackbarHostState) {
    /**
     * This call suspends until the snackbar is dismissed.
     */
    suspend operator fun invoke() {
        snackBarHostState.showSnackbar("请输入验证码")
    }
}
