/*
 * Shows a fixed phone-number prompt snackbar and suspends until it closes.
 */
package com.mimenex.mine.view

import androidx.compose.material3.SnackbarHostState

class PhoneRequiredSnackbar(
    private val snackBarState: SnackbarHostState
) {
    suspend operator fun invoke() {
        snackBarState.showSnackbar(message = "请输入手机号")
    }
}
