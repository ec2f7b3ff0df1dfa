/*
 * Click handler that refreshes home data. When NetworkUtils reports no connection, it shows the
 * network-error snackbar in the given scope. Otherwise it launches FetchHomeDataAction in that
 * scope.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.blankj.utilcode.util.NetworkUtils
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshHomeDataClick(
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeForHomeData: State<String?>,
) : () -> Unit {
    override fun invoke() {
        // The check runs on the click itself, before any coroutine starts.
        if (!NetworkUtils.isConnected()) {
            scope.launch {
                NetworkErrorSnackbar(snackBarHostState).invoke()
            }
            // This return keeps the fetch from being launched while offline.
            return
        }
        scope.launch {
            FetchHomeDataAction(cloudServiceViewModel, engineCodeForHomeData).invoke()
        }
    }
}
