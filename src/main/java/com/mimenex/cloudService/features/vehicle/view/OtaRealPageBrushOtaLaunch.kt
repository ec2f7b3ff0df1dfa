/*
 * A callback that launches a coroutine in the supplied scope to call the view model's
 * brushOtaManager with the stored engine code; invoke returns without waiting for it.
 */
package com.mimenex.cloudService.features.vehicle.view

import com.mimenex.cloudService.features.vehicle.vm.OtaViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class OtaRealPageBrushOtaLaunch(
    private val scope: CoroutineScope,
    private val otaViewModel: OtaViewModel,
    private val engineCode: String,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            otaViewModel.brushOtaManager(engineCode)
        }
    }
}
