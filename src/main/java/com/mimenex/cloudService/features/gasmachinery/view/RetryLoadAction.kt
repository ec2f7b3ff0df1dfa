/*
 * Retries loading by launching reloadOrShowNetworkError in the given scope, so that a plain click
 * callback can run this suspend function with the snackbar host and the view model.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.material3.SnackbarHostState
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import kotlinx.coroutines.CoroutineScope
import com.mimenex.cloudService.features.machinery.view.reloadOrShowNetworkError
import kotlinx.coroutines.launch

internal class RetryLoadAction(
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val cloudServiceViewModel: CloudServiceViewModel,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            reloadOrShowNetworkError(snackBarHostState, cloudServiceViewModel)
        }
    }
}
