/*
 * A suspending helper that asks the view model for the check report of one engine code.
 */
package com.mimenex.cloudService.features.machinery.view.machineryinspect

import com.mimenex.cloudService.features.machinery.vm.MachineryInspectViewModel

suspend fun loadMachineryCheckReport(
    model: MachineryInspectViewModel,
    engineCode: String,
) {
    model.getMachineryCheckReport(
        engineCode,
    )
}
