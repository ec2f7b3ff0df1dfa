package com.mimenex.mine.view

import androidx.compose.material3.SnackbarHostState

class PasswordMismatchSnackbar(private val snackBarState: SnackbarHostState) {
    suspend operator fun invoke() {
        // The message is fixed in code, and the call suspends until the snackbar is dismissed.
        snackBarState.showSnackbar(message = "两次密码输入不一致")
    }
}
