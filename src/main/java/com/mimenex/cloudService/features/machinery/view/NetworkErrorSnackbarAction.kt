/*
 * Wraps reloadOrShowNetworkError as a plain () -> Unit so it can be passed where a no-argument
 * callback is expected. Each call launches a coroutine in the given scope and returns at once.
 */
package com.mimenex.cloudService.features.machinery.view

import androidx.compose.material3.SnackbarHostState
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 在 scope 中启动协程，交由 reloadOrShowNetworkError 处理 */
internal class NetworkErrorSnackbarAction(
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val cloudServiceViewModel: CloudServiceViewModel,
) : () -> Unit {
    override fun invoke() = launchNetworkErrorSnackbar()

    fun launchNetworkErrorSnackbar() {
        // Repeated calls are not merged, so each one starts its own coroutine. Cancelling scope
        // cancels any that are still running.
        scope.launch { reloadOrShowNetworkError(snackBarHostState, cloudServiceViewModel) }
    }

}
