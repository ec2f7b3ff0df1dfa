/*
 * Suspending action that shows a fixed network-error message on the given snackbar host; the call
 * suspends until the snackbar goes away.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.material3.SnackbarHostState

class NetworkErrorSnackbar(
    private val snackBarHostState: SnackbarHostState,
) {
    suspend operator fun invoke() {
        snackBarHostState.showSnackbar(
            message = "网络异常，请检查网络！"
        )
    }
}
