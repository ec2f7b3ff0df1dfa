/*
 * Collects GNSS (GPS switch) status emissions and asks the map view model to check the GNSS status
 * again.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.shoppingMall.viewmodel.LocationShoppingMapViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 定位信息是否有效回调（Gps开关状态）
 */
class GnssStatusCollector(
    private val mapViewModel: LocationShoppingMapViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The emitted Boolean itself is not passed on.
        mapViewModel.checkGnssStatus()
    }
}
