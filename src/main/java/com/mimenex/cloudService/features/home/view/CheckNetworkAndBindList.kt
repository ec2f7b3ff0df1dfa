package com.mimenex.cloudService.features.home.view

import androidx.compose.material3.SnackbarHostState

import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

internal class CheckNetworkAndBindList(
    private val snackBarHostState: SnackbarHostState,
    private val cloudServiceViewModel: CloudServiceViewModel
) {
    /**
     * Calls refreshBindList only when connected, with no retry. showSnackbar suspends until the
     * snackbar is dismissed, so invoke does not return before then.
     */
    suspend operator fun invoke() {
        if (NetworkUtils.isConnected()) {
            cloudServiceViewModel.refreshBindList()
        } else {
            snackBarHostState.showSnackbar(
                message = "网络异常，请检查网络！"
            )
        }
    }
}
