/*
 * Adapts the injected view model into a no-argument callback; each time it is invoked, it asks the
 * view model to navigate up.
 */
package com.mimenex.cloudService.features.machinery.view.machineryinspect

import com.mimenex.cloudService.features.machinery.vm.MachineryInspectViewModel

class MachineryInspectAbNormalNavigateUp(
    private val machineryInspectViewModel: MachineryInspectViewModel,
) : () -> Unit {
    override fun invoke() {
        machineryInspectViewModel.navigateUp()
    }
}
