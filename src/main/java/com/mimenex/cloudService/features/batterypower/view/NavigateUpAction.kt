/*
 * Adapts model.navigateUp to a plain () -> Unit so it can be passed wherever a callback is
 * expected.
 */
package com.mimenex.cloudService.features.batterypower.view

import com.mimenex.cloudService.features.batterypower.vm.BmsOperationStatisticsModel

internal class NavigateUpAction(
    private val model: BmsOperationStatisticsModel
) : () -> Unit {
    override fun invoke() {
        model.navigateUp()
    }
}
