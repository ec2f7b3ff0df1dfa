/*
 * Marks the shared isCode flag, then shows a fixed network-error snackbar.
 */
package com.mimenex.mine.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

class NetworkErrorSnackbar(
    private val snackBarState: SnackbarHostState,
    private val isCode: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // The flag is set first because showSnackbar suspends until the snackbar closes.
        isCode.value = true
        snackBarState.showSnackbar(message = "网络异常，请检查网络！")
    }
}
