/*
 * Refreshes the bind list when NetworkUtils reports a connection, and otherwise shows a
 * network-error snackbar. It is suspending because showSnackbar suspends until the snackbar is
 * dismissed.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.material3.SnackbarHostState
import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

suspend fun reloadOrShowNetworkError(
    snackBarHostState: SnackbarHostState,
    viewModel: CloudServiceViewModel
) {
    if (NetworkUtils.isConnected()) {
        viewModel.refreshBindList()
    } else {
        snackBarHostState.showSnackbar(message = "网络异常，请检查网络！")
    }
}
