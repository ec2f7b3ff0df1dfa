/*
 * Refreshes the bind list through the view model when NetworkUtils reports a connection. Otherwise
 * it shows a network-error snackbar, and since showSnackbar suspends until the snackbar is
 * dismissed, the caller's coroutine waits in that case.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.material3.SnackbarHostState
import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

class GasSingleVehicleRealPageRefresh(
    private val snackBarHostState: SnackbarHostState,
    private val cloudServiceViewModel: CloudServiceViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (NetworkUtils.isConnected()) {
            cloudServiceViewModel.refreshBindList()
        } else {
            snackBarHostState.showSnackbar("网络异常，请检查网络！")
        }
    }
}
