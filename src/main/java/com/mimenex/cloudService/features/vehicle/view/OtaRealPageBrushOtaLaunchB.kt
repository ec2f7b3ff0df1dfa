/*
 * Does the same as the OtaRealPageBrushOtaLaunch handler: launches a coroutine in the given scope
 * that calls brushOtaManager with the stored engine code, and does not wait for it.
 */
package com.mimenex.cloudService.features.vehicle.view

import com.mimenex.cloudService.features.vehicle.vm.OtaViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class OtaRealPageBrushOtaLaunchB(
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
