/*
 * Click handler that launches, in the given scope, a CheckNetworkAndBindList built from the
 * snackbar host and view model, and invokes it.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.material3.SnackbarHostState
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackbarActionClick(
    private val scope: CoroutineScope,
    private val snackBarHostState: SnackbarHostState,
    private val cloudServiceViewModel: CloudServiceViewModel,
) : () -> Unit {
    override fun invoke() {
        // A new instance is created for every click and invoked through the call operator inside
        // the coroutine.
        scope.launch {
            CheckNetworkAndBindList(snackBarHostState, cloudServiceViewModel)()
        }
    }
}
