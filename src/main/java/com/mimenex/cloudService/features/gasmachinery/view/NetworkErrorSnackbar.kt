/*
 * Shows a fixed network error message, suspending until the snackbar closes.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.material3.SnackbarHostState

internal suspend fun showNetworkErrorSnackbar(snackBarHostState: SnackbarHostState) {
    snackBarHostState.showSnackbar("网络异常，请检查网络！")
}
