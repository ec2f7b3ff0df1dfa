/*
 * Handles a tap on the maintenance-record entry by the maintenanceRecord code. A code of 1302
 * raises the not-supported flag, 1303 navigates to the gas maintenance record page, and anything
 * else, including a null list, is ignored.
 */
package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.view.GasFunctionListModule
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.navigation.NavRoute

internal class MaintenanceRecordClickHandler(
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val gasCarFunctionList: State<GasFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val engineCodeForHomeData: State<String?>
) : () -> Unit {
    override fun invoke() {
        // 保养档案
        when (gasCarFunctionList.value?.maintenanceRecord) {
            1302 -> funNotSupportExpend.value = true
            // Unlike the fuel-tank and inspection handlers, this calls navigateTo directly inside
            // invoke, with no coroutine. So engineCode must be non-null at click time, or the !!
            // throws during the click.
            1303 -> cloudServiceViewModel.navigateTo(
                NavRoute.GasMaintenanceRecordPageRoute.route
                    .createRoute(
                        mapOf("engineCode" to (engineCodeForHomeData.value!!))
                    )
            )
        }
    }
}
