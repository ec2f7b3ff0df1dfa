/*
 * Callback that reloads home page data for the current engine code in a new coroutine in the given
 * scope.
 */
package com.mimenex.cloudService.features.batterypower.view

import androidx.compose.runtime.State

import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class RefreshHomePageData(
    private val scope: CoroutineScope,
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val engineCodeState: State<String>
) : () -> Unit {
    override fun invoke() {
        // The state is read inside the coroutine, so the fetch uses the value present when the
        // coroutine runs.
        scope.launch { cloudServiceViewModel.fetchHomePageData(engineCodeState.value) }
    }
}
