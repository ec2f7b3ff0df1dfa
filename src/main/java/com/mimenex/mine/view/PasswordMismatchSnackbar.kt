/*
 * Shows a fixed, non-resource mismatch message in a snackbar; call it from a coroutine.
 */
package com.mimenex.mine.view

import androidx.compose.material3.SnackbarHostState

internal class PasswordMismatchSnackbar(private val snackBarState: SnackbarHostState) {
    
    suspend operator fun invoke() {
        snackBarState.showSnackbar("两次密码输入不一致")
    }
}
