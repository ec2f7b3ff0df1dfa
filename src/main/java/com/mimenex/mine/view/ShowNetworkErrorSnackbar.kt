/*
 * Suspending helper that shows the network-error message on the given snackbar host.
 */
package com.mimenex.mine.view

import androidx.compose.material3.SnackbarHostState

internal suspend fun showNetworkErrorSnackbar(snackBarState: SnackbarHostState) {
    snackBarState.showSnackbar("网络异常，请检查网络！")
}
