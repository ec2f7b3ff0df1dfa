/*
 * Collects a Boolean flow and has the fault view model check GNSS status per emission.
 */
package com.mimenex.cloudService.features.motorcade.view

import com.mimenex.cloudService.features.motorcade.vm.FaultViewModel
import kotlinx.coroutines.flow.FlowCollector

private class FaultCheckCollector(
    private val viewModel: FaultViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Both true and false trigger it.
        viewModel.checkGnssStatus()
    }
}
