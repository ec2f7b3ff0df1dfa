/*
 * Flow collector that reruns the view model's GNSS status check on every emission it receives.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.cloudService.features.motorcade.vm.StateViewModel

import kotlinx.coroutines.flow.FlowCollector

private class GnssStatusCollector(private val viewModel: StateViewModel) : FlowCollector<Boolean> {
    /**
     * The emitted value is ignored.
     */
    override suspend fun emit(value: Boolean) {
        viewModel.checkGnssStatus()
    }
}
