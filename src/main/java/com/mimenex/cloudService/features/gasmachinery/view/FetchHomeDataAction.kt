/*
 * Acts as a click-style callback that fetches home data, checking connectivity first and showing
 * the network error snackbar instead when offline.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FetchHomeDataAction(
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
) : () -> Unit {
    override fun invoke() {
        // Connectivity is read once at invoke time, and the early return means an offline tap
        // launches only the snackbar coroutine, never a fetch.
        if (!NetworkUtils.isConnected()) {
            scope.launch {
                showNetworkErrorSnackbar(snackBarHostState)
            }
            return
        }
        scope.launch {
            fetchHomeData(cloudServiceViewModel, engineCodeForHomeData)
        }
    }
}
