package com.mimenex.shoppingMall.view

import com.mimenex.shoppingMall.viewmodel.LocationShoppingMapViewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Gps开关状态
 */
class GnssStatusCollector<T>(private val mapViewModel: LocationShoppingMapViewModel)
    : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        mapViewModel.checkGnssStatus()
    }
}
