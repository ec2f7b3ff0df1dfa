/*
 * Flow collector that ignores each emitted Boolean and asks the map view model to re-check GNSS
 * status on every emission.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.antiCounterfeitingCode.viewmodel.LocationAnticCounterfeitingMapViewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * GPS 状态收集器
 */
private class GnssStatusCollector(
    private val mapViewModel: LocationAnticCounterfeitingMapViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        mapViewModel.checkGnssStatus()
    }
}
