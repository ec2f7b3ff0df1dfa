/*
 * Click handler that routes a maintenance-record tap by the maintenance-record code of the current
 * function list. One code raises the shared not-supported flag, and two other codes navigate to
 * different record pages with different parameter sets. Any other value, or a null list, does
 * nothing. Engine code, plate and service type are read from Compose state at click time.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mimenex.base.ex.createRoute
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import com.mimenex.cloudService.model.response.CloudServiceHomeData
import com.mimenex.cloudService.navigation.NavRoute

class MaintenanceRecordClick(
    private val cloudServiceViewModel: CloudServiceViewModel,
    private val dieselCarFunctionList: State<OilFunctionListModule?>,
    private val funNotSupportExpend: MutableState<Boolean>,
    private val engineCodeForHomeData: State<String?>,
    private val cloudServiceHomeData: State<CloudServiceHomeData?>,
) : () -> Unit {
    override fun invoke() {
        // A null function list yields null here, which falls to the else branch.
        when (dieselCarFunctionList.value?.maintenanceRecord) {
            1302 -> {
                // Only sets the flag; whatever observes this state decides what to show.
                funNotSupportExpend.value = true
            }
            1304 -> {
                val route = NavRoute.MaintenanceRecordPageRoute.route
                // The engine code must be non-null on this path, because !! throws a
                // NullPointerException otherwise.
                val engineCode = engineCodeForHomeData.value!!
                // Missing home data falls back to "--" for the plate and 0 for the service type,
                // so all three parameters are always present.
                val plateNumber = cloudServiceHomeData.value?.vehiclePlateCode ?: "--"
                val cloudServiceType = cloudServiceHomeData.value?.cloudServiceType ?: 0
                val params = mapOf(
                    "engineCode" to engineCode,
                    "plateNumber" to plateNumber,
                    "cloudServiceType" to cloudServiceType
                )
                cloudServiceViewModel.navigateTo(route.createRoute(params))
            }
            // This route takes only the engine code, with no plate or service type.
            1303 -> {
                val route = NavRoute.MaintenanceRecordOldPageRoute.route
                val engineCode = engineCodeForHomeData.value!!
                val params = mapOf(
                    "engineCode" to engineCode
                )
                cloudServiceViewModel.navigateTo(route.createRoute(params))
            }
            else -> {
                // no-op
            }
        }
    }
}
